package co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Credit;
import co.valmera.app.testing.AppTest;
import co.valmera.app.utils.AppConstants;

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
}
