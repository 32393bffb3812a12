package co.valmera.app.ui.tutor.couponManagement.couponUsageDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Coupons;
import co.valmera.app.R;
import co.valmera.app.testing.AppTest;
import co.valmera.app.utils.AppConstants;

public class CouponUsageDetailsTest extends AppTest {

    /**
     * Signing in comes before the activity is built, because setup() runs its creation at once.
     * The code is handed over in the PARAM_COUPON_CODE extra.
     */
    private CouponUsageDetails start(String code) {
        signIn(AppConstants.UserType.TUTOR.getValue());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponUsageDetails.class)
                .putExtra(CouponUsageDetails.PARAM_COUPON_CODE, code);
        CouponUsageDetails activity = Robolectric.buildActivity(CouponUsageDetails.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Reads a view's text from a dialog. A missing id gives null from findViewById and throws
     * here, and a view that is not a TextView fails the cast.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCodeAndUsageAndATappedRedemptionInTheSheet() {
        Coupons coupons = new Coupons(server);
        coupons.addRedemption("SAVE10", "Asha", "Physics", 1500, 250);
        coupons.addRedemption("SAVE10", "Ravi", "Chemistry", 1000, 100);
        CouponUsageDetails activity = start("SAVE10");
        assertEquals("Code: SAVE10", activity.binding.tvCouponCode.getText().toString());
        // Two redemptions seeded for SAVE10 give a usage count of 2.
        assertEquals("Used 2 times", activity.binding.tvCouponUsage.getText().toString());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("\u20B91,000", text(sheet, R.id.tvCoursePrice));
        assertEquals(" - \u20B9100", text(sheet, R.id.tvCouponDiscount));
        assertEquals("\u20B9900", text(sheet, R.id.tvAmountPaid));
    }

    @Test
    public void noRedemptionsShowTheEmptyState() {
        // addCoupon registers the code with empty lists, so the redemptions request succeeds with
        // no rows instead of answering 404.
        new Coupons(server).addCoupon("NEW");
        CouponUsageDetails activity = start("NEW");
        assertEquals(View.VISIBLE, activity.binding.layoutNoData.getRoot().getVisibility());
        assertEquals(View.GONE, activity.binding.layoutRedemptions.getVisibility());
    }
}
