/*
 * Keeps the paging state for a coupon list. fetch asks for LIMIT rows from the current offset. On
 * success it moves offset on by the rows received, sets hasMore, and hands the model to the
 * subclass if a view is attached. A failed call puts its arguments in a Bundle so onRestoreState
 * can make the same fetch again.
 */
package co.valmera.app.ui.tutor.couponManagement;

import android.os.Bundle;

import java.util.List;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;
import datamanager.DataManager;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import scheduler.SchedulerProvider;

/**
 * Pages a coupon's list 20 at a time; a refresh starts again from the first. A failed page is
 * replayed under the subclass's tag after a token refresh.
 */
public abstract class CouponPagingPresenter<V, M> extends BasePresenter<V> {
    private static final int LIMIT = 20;
    private final String tag;
    /**
     * Rows received since the last refresh; the next page is requested from here.
     */
    private int offset = 0;
    private boolean loading = false;
    private boolean hasMore = true;

    protected CouponPagingPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, String tag) {
        super(dataManager, schedulerProvider, compositeDisposable);
        this.tag = tag;
    }

    protected abstract Single<M> request(String token, String couponCode, int limit, int offset);

    /**
     * Only its size is used, to advance offset and decide hasMore.
     */
    protected abstract List<?> items(M model);

    protected abstract void deliver(V view, boolean isRefresh, M model);

    protected void fetch(boolean isRefresh, String couponCode) {
        // A next-page call keeps the offset it has reached.
        if (isRefresh) {
            offset = 0;
        }
        loading = true;
        getCompositeDisposable().add(request(getDataManager().getAccessToken(), couponCode, LIMIT, offset)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> {
                    loading = false;
                    List<?> page = items(model);
                    // A full page means more may follow. With offset 40, a page of 20 gives offset
                    // 60 and hasMore true, while a page of 13 gives 53 and false.
                    hasMore = page.size() == LIMIT;
                    offset += page.size();
                    // The counters are updated even with no view attached, so the next fetch
                    // continues from the right row.
                    if (isViewAttached()) {
                        deliver(getView(), isRefresh, model);
                    }
                }, error -> {
                    loading = false;
                    // Any other error only clears loading.
                    if (error instanceof RetrofitException) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isRefresh", isRefresh);
                        bundle.putString("couponCode", couponCode);
                        handleError((RetrofitException) error, bundle, tag);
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
        // Only the call saved under this presenter's tag is repeated, rebuilt from the two keys
        // written in fetch.
        if (this.tag.equals(tag)) {
            fetch(bundle.getBoolean("isRefresh"), bundle.getString("couponCode"));
        }
    }
}
