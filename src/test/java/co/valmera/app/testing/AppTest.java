package co.valmera.app.testing;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.StandInServer;
import butterknife.internal.DebouncingOnClickListener;
import co.valmera.app.ValmeraApplication;
import datamanager.DataManager;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the backend stand-in runs on loopback and the app is pointed at it;
 * requests and their answers run in order on the test's thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        System.setProperty("valmera.api.url", server.url());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ValmeraApplication.retryCount = 0;
        // ButterKnife's click debounce is static; a test may end before it is let go.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopServer() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    protected DataManager dataManager() {
        return ((ValmeraApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().dataManager();
    }

    /** Signs a user of the given type in with the stand-in's current tokens. */
    protected void signIn(int userType) {
        dataManager().setCurrentUserType(userType);
        dataManager().setAuthToken(server.accessToken());
        dataManager().setRefreshToken(server.refreshToken());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
