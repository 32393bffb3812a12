package co.valmera.app.di;

import androidx.appcompat.app.AppCompatActivity;

import co.valmera.app.ui.common.counselling.CounsellingPresenter;
import co.valmera.app.ui.common.notifications.recieve.NotificationPanelPresenter;
import counsellingmvp.CounsellingContract;
import counsellingmvp.CounsellingView;
import dagger.Module;
import dagger.Provides;
import mvp.MvpView;
import mvp.Presenter;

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
    Presenter<MvpView> provideNotificationPanelPresenter(NotificationPanelPresenter<MvpView> presenter) {
        return presenter;
    }
}
