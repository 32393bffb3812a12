/*
 * Opens the coupon-share activity and checks that its presenter has the view attached after setup.
 */
package co.valmera.app.ui.tutor.couponManagement.couponShare;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import co.valmera.app.testing.AppTest;
import co.valmera.app.ui.base.BasePresenter;

public class CouponShareTest extends AppTest {

    @Test
    public void opensWithItsPresenterAttached() {
        CouponShare activity = Robolectric.buildActivity(CouponShare.class).setup().get();
        assertTrue(((BasePresenter<?>) activity.presenter).isViewAttached());
    }
}
