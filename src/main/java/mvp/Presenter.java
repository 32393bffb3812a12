package mvp;

import java.util.List;

import co.valmera.app.data.model.jwplayer.HelpVideoData;
import datamanager.DataManager;

/**
 * The notification panel's presenter: who may send notifications, and the stored help videos.
 */
public interface Presenter<V> extends MvpPresenter<V> {
    boolean isTutor();

    boolean canSendNotifications();

    DataManager getDataManager();

    List<HelpVideoData> getHelpVideos();

    /** An AppConstants.YesNo value: whether the create screen may open. */
    int getCreateNotificationSetting();
}
