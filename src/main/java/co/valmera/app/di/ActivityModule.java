package co.valmera.app.di;

import androidx.appcompat.app.AppCompatActivity;

import co.valmera.app.ui.common.counselling.CounsellingPresenter;
import co.valmera.app.ui.tutor.composemessage.ComposeMessagePresenter;
import compose.ComposeMessageMvpPresenter;
import compose.ComposeMessageView;
import counsellingmvp.CounsellingContract;
import counsellingmvp.CounsellingView;
import dagger.Module;
import dagger.Provides;

/**
 * Hands each screen its presenter.
 */
@Module
public class ActivityModule {
    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    AppCompatActivity provideActivity() {
        return activity;
    }

    @Provides
    CounsellingContract<CounsellingView> provideCounsellingPresenter(CounsellingPresenter<CounsellingView> presenter) {
        return presenter;
    }

    @Provides
    ComposeMessageMvpPresenter<ComposeMessageView> provideComposeMessagePresenter(ComposeMessagePresenter<ComposeMessageView> presenter) {
        return presenter;
    }
}
