package co.valmera.app.di;

import co.valmera.app.ui.common.counselling.CounsellingActivity;
import co.valmera.app.ui.common.notifications.recieve.NotificationPanelActivity;
import dagger.Subcomponent;

@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(CounsellingActivity activity);

    void inject(NotificationPanelActivity activity);
}
