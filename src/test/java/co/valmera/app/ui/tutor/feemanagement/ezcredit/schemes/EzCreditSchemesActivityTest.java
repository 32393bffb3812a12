package co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.Credit;
import co.valmera.app.testing.AppTest;
import co.valmera.app.utils.AppConstants;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

public class EzCreditSchemesActivityTest extends AppTest {

    @Test
    public void listsTheSchemesAndTheBannerCloses() {
        Credit credit = new Credit(server);
        credit.addScheme("3 months", "No-cost EMI");
        credit.addScheme("6 months", "1% a month");
        signIn(AppConstants.UserType.TUTOR.getValue());

        EzCreditSchemesActivity activity = Robolectric.buildActivity(EzCreditSchemesActivity.class).setup().get();

        assertEquals(2, activity.getAdapter().getItemCount());
        activity.binding.bannerClose.performClick();
        assertEquals(View.GONE, activity.binding.banner.getVisibility());
    }

    @Test
    public void schemesAreFetchedAgainAfterARotation() {
        Credit credit = new Credit(server);
        credit.addScheme("3 months", "No-cost EMI");
        signIn(AppConstants.UserType.TUTOR.getValue());
        // Requests run later on the main looper, as on a network thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        // idle() after setup() lets the first load finish before the second scheme is added.
        ActivityController<EzCreditSchemesActivity> controller = Robolectric.buildActivity(EzCreditSchemesActivity.class).setup();
        idle();

        // This scheme exists only for requests made after recreate, so a count of 2 shows the list
        // was fetched again rather than kept from the first load.
        credit.addScheme("6 months", "1% a month");
        controller.recreate();
        idle();
        assertEquals(2, controller.get().getAdapter().getItemCount());
    }
}
