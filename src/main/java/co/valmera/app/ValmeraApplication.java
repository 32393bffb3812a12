package co.valmera.app;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import co.valmera.app.data.model.chatV2.events.BaseSocketEvent;
import co.valmera.app.di.ApplicationComponent;
import co.valmera.app.di.DaggerApplicationComponent;
import co.valmera.app.ui.base.BaseViewModel;
import co.valmera.app.utils.EventBus;

/**
 * The app: builds the Dagger graph and holds the buses that view models post to and screens hear.
 */
public class ValmeraApplication extends Application {

    /** Gateway and timeout failures shown in a row; BaseViewModel reports INTERRUPTION past 3. */
    public static int retryCount = 0;
    public static boolean isOpenedFromPendingIntent = false;
    public static Context context;

    private final EventBus<BaseViewModel.Events.Event> eventBus = new EventBus<>();
    private final EventBus<BaseSocketEvent> socketEventBus = new EventBus<>();
    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        applicationComponent = DaggerApplicationComponent.builder().application(this).build();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public EventBus<BaseViewModel.Events.Event> getEventBus() {
        return eventBus;
    }

    public EventBus<BaseSocketEvent> getSocketEventBus() {
        return socketEventBus;
    }

    /** The device's Android id, sent with a login to tell devices apart. */
    public static String getFingerprintId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
