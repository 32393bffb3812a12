/*
 * Callback through which the redemptions presenter hands each loaded page to the screen.
 */
package usagedetails;

import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionBaseModel;

public interface CouponUsageDetailsView {
    void onRedemptionsLoaded(boolean isRefresh, CouponRedemptionBaseModel model);
}
