package co.valmera.app.ui.common.notifications.recieve;

import javax.inject.Inject;

import co.valmera.app.ui.base.BasePresenter;
import datamanager.DataManager;
import io.reactivex.disposables.CompositeDisposable;
import mvp.MvpView;
import mvp.Presenter;
import scheduler.SchedulerProvider;

/**
 * Reads the stored settings the notification panel shows its tabs, button and help video by.
 */
public class NotificationPanelPresenter<V extends MvpView> extends BasePresenter<V> implements Presenter<V> {

    @Inject
    public NotificationPanelPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean canSendNotifications() {
        return getDataManager().canSendNotifications();
    }

    @Override
    public int getCreateNotificationSetting() {
        return getDataManager().getCreateNotificationSetting();
    }
}
