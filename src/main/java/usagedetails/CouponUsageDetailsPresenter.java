/*
 * Fills in the redemption-list hooks of a shared paging base: fetchRedemptions hands its flag and
 * coupon code to the base's fetch, request asks the data manager for one page by token, code,
 * limit and offset, items returns the redemptions list from the answer's data, and deliver passes
 * the whole model to the view.
 */
package usagedetails;

import java.util.List;

import javax.inject.Inject;

import co.valmera.app.ui.tutor.couponManagement.CouponPagingPresenter;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionBaseModel;
import datamanager.DataManager;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import scheduler.SchedulerProvider;

/**
 * Pages a coupon's redemptions 20 at a time; a refresh starts again from the first.
 */
public class CouponUsageDetailsPresenter<V extends CouponUsageDetailsView> extends CouponPagingPresenter<V, CouponRedemptionBaseModel> {

    @Inject
    public CouponUsageDetailsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable, "API_COUPON_REDEMPTIONS");
    }

    public void fetchRedemptions(boolean isRefresh, String couponCode) {
        fetch(isRefresh, couponCode);
    }

    @Override
    protected Single<CouponRedemptionBaseModel> request(String token, String couponCode, int limit, int offset) {
        return getDataManager().getCouponRedemptions(token, couponCode, limit, offset);
    }

    @Override
    protected List<?> items(CouponRedemptionBaseModel model) {
        return model.getData().getRedemptions();
    }

    @Override
    protected void deliver(V view, boolean isRefresh, CouponRedemptionBaseModel model) {
        // isRefresh goes to the view unchanged, along with the full model and not only its list.
        view.onRedemptionsLoaded(isRefresh, model);
    }
}
