/*
 * Binds the presenter interfaces that ActivityComponent's screens ask for to concrete presenters,
 * and exposes the hosting activity. BaseActivity.onCreate creates one instance per activity,
 * passing that activity. Each provides method returns the presenter Dagger builds for its
 * parameter. Nothing here is scoped, so every injection point gets a new presenter.
 */
package co.valmera.app.di;

import androidx.appcompat.app.AppCompatActivity;

import checkusermvp.CheckUserContract;
import checkusermvp.CheckUserView;
import co.valmera.app.ui.common.checkUser.CheckUserPresenter;
import co.valmera.app.ui.common.counselling.CounsellingPresenter;
import co.valmera.app.ui.tutor.couponManagement.couponShare.CouponSharePresenter;
import co.valmera.app.ui.common.notifications.recieve.NotificationPanelPresenter;
import co.valmera.app.ui.common.creditmanagement.info.CreditInfoPresenter;
import creditinfo.CreditInfoView;
import co.valmera.app.ui.tutor.composemessage.ComposeMessagePresenter;
import compose.ComposeMessageMvpPresenter;
import compose.ComposeMessageView;
import counsellingmvp.CounsellingContract;
import counsellingmvp.CounsellingView;
import dagger.Module;
import dagger.Provides;
import mvp.MvpPresenter;
import mvp.MvpView;
import mvp.Presenter;

/**
 * Hands each screen its presenter.
 */
@Module
public class ActivityModule {
    /**
     * The activity this module was made for; it is handed out as AppCompatActivity for the
     * component's whole life.
     */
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
    MvpPresenter<Object> provideCouponSharePresenter(CouponSharePresenter<Object> presenter) {
        return presenter;
    }

    @Provides
    CheckUserContract<CheckUserView> provideCheckUserPresenter(CheckUserPresenter<CheckUserView> presenter) {
        return presenter;
    }

    @Provides
    Presenter<MvpView> provideNotificationPanelPresenter(NotificationPanelPresenter<MvpView> presenter) {
        return presenter;
    }

    @Provides
    creditinfo.MvpPresenter<CreditInfoView> provideCreditInfoPresenter(CreditInfoPresenter<CreditInfoView> presenter) {
        return presenter;
    }

    @Provides
    ComposeMessageMvpPresenter<ComposeMessageView> provideComposeMessagePresenter(ComposeMessagePresenter<ComposeMessageView> presenter) {
        return presenter;
    }
}
