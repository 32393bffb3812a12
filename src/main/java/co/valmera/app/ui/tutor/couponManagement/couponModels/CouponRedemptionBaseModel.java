/*
 * The answer of getCouponRedemptions: getData gives the inner Data, which holds the page's
 * redemption rows and the total count of redemptions.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels;

import java.util.List;

/**
 * One page of a coupon's redemptions, with their total count.
 */
public class CouponRedemptionBaseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Integer totalCount;
        private List<CouponRedemptionModel> redemptions;

        public Integer getTotalCount() {
            return totalCount;
        }

        public List<CouponRedemptionModel> getRedemptions() {
            return redemptions;
        }
    }
}
