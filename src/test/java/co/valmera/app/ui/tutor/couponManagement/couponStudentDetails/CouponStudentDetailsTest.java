/*
 * Tests the coupon's student list: the count label, paging at the end of the list, the edit menu
 * item and the empty state, with editable and read-only variants. Setup makes the main-thread
 * scheduler a TestScheduler, so answers wait in a queue until triggerActions runs. The open helper
 * launches with the coupon code and editable flag only. The start helper also flushes the queued
 * answers and idles. The backend Coupons helper supplies the students, or a coupon with none.
 */
package co.valmera.app.ui.tutor.couponManagement.couponStudentDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.binding.ActivityCouponStudentDetailsBinding;
import backend.Coupons;
import co.valmera.app.R;
import co.valmera.app.testing.AppTest;
import co.valmera.app.ui.tutor.couponManagement.couponStudentSelection.CouponStudentSelection;
import co.valmera.app.utils.AppConstants;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;

public class CouponStudentDetailsTest extends AppTest {
    private Coupons coupons;
    /** Answers arrive when triggered, as over a network: after the options menu is made. */
    private final TestScheduler network = new TestScheduler();

    @Before
    public void setUp() {
        coupons = new Coupons(server);
        // Every main-thread observer now runs on the test scheduler, so callbacks fire only when a
        // test triggers them.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> network);
        signIn(AppConstants.UserType.TUTOR.getValue());
    }

    /**
     * Returns before any answer is delivered, so the first page is still loading.
     */
    private CouponStudentDetails open(String code, boolean editable) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponStudentDetails.class)
                .putExtra(CouponStudentDetails.PARAM_COUPON_CODE, code)
                .putExtra(CouponStudentDetails.PARAM_IS_EDITABLE, editable);
        return Robolectric.buildActivity(CouponStudentDetails.class, intent).setup().get();
    }

    private CouponStudentDetails start(String code, boolean editable) {
        CouponStudentDetails activity = open(code, editable);
        // Delivers the queued answers, then idles to run whatever they posted.
        network.triggerActions();
        idle();
        return activity;
    }

    private static void assertOpensSelection(CouponStudentDetails activity) {
        assertEquals(CouponStudentSelection.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheCountAndLoadsTheNextPageAtTheEnd() {
        for (int i = 1; i <= 25; i++) {
            // Phone numbers are "98765000" plus the index, so student 25 gets 9876500025.
            coupons.addStudent("SAVE10", "Student " + i, "98765000" + i);
        }
        CouponStudentDetails activity = start("SAVE10", true);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("25 students", activity.binding.tvStudentCount.getText().toString());
        // Only the first page of 20 is shown, though 25 students exist.
        assertEquals(20, list.getAdapter().getItemCount());

        // An oversized scroll reaches the end, and the page request it queues is delivered by the
        // next trigger.
        list.scrollBy(0, 100000);
        network.triggerActions();
        // The second request starts at offset 20, so the first page is not fetched again.
        assertEquals(20, server.requestsTo("/api/coupons/SAVE10/students").get(1).intQuery("offset", -1));
        assertEquals(25, list.getAdapter().getItemCount());
        assertFalse(activity.presenter.hasMore());

        shadowOf(activity).clickMenuItem(R.id.option_1);
        assertOpensSelection(activity);
    }

    @Test
    public void aReadOnlyScreenOffersNoEditWhileTheFirstPageLoads() {
        coupons.addStudent("SAVE10", "Student 1", "9876500001");
        CouponStudentDetails activity = open("SAVE10", false);
        idle();
        // A read-only screen hides the edit item while the first page is still pending.
        assertFalse(activity.binding.toolbar.getMenu().findItem(R.id.option_1).isVisible());
    }

    @Test
    public void noStudentsShowTheEmptyStateWithAddOnlyWhenEditable() {
        // The coupon exists but has no students, so the list comes back empty.
        coupons.addCoupon("NONE");
        CouponStudentDetails activity = start("NONE", true);
        ActivityCouponStudentDetailsBinding editable = activity.binding;
        assertEquals(View.VISIBLE, editable.layoutNoStudents.getRoot().getVisibility());
        // With no students the edit item is hidden even when the screen is editable; adding goes
        // through the empty state instead.
        assertFalse(editable.toolbar.getMenu().findItem(R.id.option_1).isVisible());
        assertEquals(View.VISIBLE, editable.layoutNoStudents.addStudents.getVisibility());
        editable.layoutNoStudents.addStudents.performClick();
        assertOpensSelection(activity);

        ActivityCouponStudentDetailsBinding readOnly = start("NONE", false).binding;
        assertEquals(View.VISIBLE, readOnly.layoutNoStudents.getRoot().getVisibility());
        // Read-only shows the same empty state but without the add button.
        assertEquals(View.GONE, readOnly.layoutNoStudents.addStudents.getVisibility());
    }
}
