package usagedetails;

import android.os.Bundle;

import java.util.List;

import javax.inject.Inject;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;
import datamanager.DataManager;
import io.reactivex.disposables.CompositeDisposable;
import scheduler.SchedulerProvider;

/**
 * Pages a coupon's redemptions 20 at a time; a refresh starts again from the first.
 */
public class CouponUsageDetailsPresenter<V extends CouponUsageDetailsView> extends BasePresenter<V> {
    private static final int LIMIT = 20;
    private static final String TAG = "API_COUPON_REDEMPTIONS";
    private int offset = 0;
    private boolean loading = false;
    private boolean hasMore = true;

    @Inject
    public CouponUsageDetailsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    public void fetchRedemptions(boolean isRefresh, String couponCode) {
        if (isRefresh) {
            offset = 0;
        }
        loading = true;
        getCompositeDisposable().add(getDataManager().getCouponRedemptions(getDataManager().getAccessToken(), couponCode, LIMIT, offset)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> {
                    loading = false;
                    List<?> redemptions = model.getData().getRedemptions();
                    hasMore = redemptions.size() == LIMIT;
                    offset += redemptions.size();
                    if (isViewAttached()) {
                        getView().onRedemptionsLoaded(isRefresh, model);
                    }
                }, error -> {
                    loading = false;
                    if (error instanceof RetrofitException) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isRefresh", isRefresh);
                        bundle.putString("couponCode", couponCode);
                        handleError((RetrofitException) error, bundle, TAG);
                    }
                }));
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void onRestoreState(Bundle bundle, String tag) {
        if (TAG.equals(tag)) {
            fetchRedemptions(bundle.getBoolean("isRefresh"), bundle.getString("couponCode"));
        }
    }
}
