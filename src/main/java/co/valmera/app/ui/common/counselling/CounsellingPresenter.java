/*
 * Fetches counselling videos ten at a time and keeps the paging state the activity reads through
 * canLoadMore and isLoading. Each fetch sets loading, requests the page at the current offset and,
 * on success, decides from the page size whether another page exists before handing the data to
 * the view. Errors clear the loading flag and are passed to handleError with a tag that
 * onRestoreState uses to retry.
 */
package co.valmera.app.ui.common.counselling;

import android.os.Bundle;

import co.valmera.app.data.model.counselling.CounsellingModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import counsellingmvp.CounsellingContract;
import counsellingmvp.CounsellingView;

import datamanager.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import scheduler.SchedulerProvider;

public class CounsellingPresenter<V extends CounsellingView> extends BasePresenter<V>
        implements CounsellingContract<V> {

    /**
     * page is an item offset, not a page number: it advances by 10 per full page and returns to 0
     * on resetPage.
     */
    public int page = 0;
    public boolean hasMore = true;
    public boolean loading = false;

    @Inject
    public CounsellingPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void fetchVideos() {
        getView().showLoading();
        setLoading(true);
        // The page size of 10 here must match the size checks in onVideosFetched.
        getCompositeDisposable().add(getDataManager().getCounsellingVideos(getDataManager().getAccessToken(),10,page)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(counsellingModel -> {
                    onVideosFetched(counsellingModel);
                }, error -> {
                    onVideosError(error);
                }));
    }

    private void onVideosFetched(CounsellingModel counsellingModel) throws Exception {
        if(!isViewAttached()){
            return;
        }
        // A page of fewer than 10 videos is the last one
        if(counsellingModel.getCounsellingData().getVideosList().size() < 10){
            setHasMore(false);
        } else {
            setHasMore(true);
            page += 10;
        }
        getView().hideLoading();
        setLoading(false);
        getView().showCounsellingData(counsellingModel);
    }

    private void onVideosError(Throwable error) throws Exception {
        if(!isViewAttached()){
            return;
        }
        getView().hideLoading();
        setLoading(false);
        if(error instanceof RetrofitException){
            // The same tag is matched in onRestoreState, where it re-runs fetchVideos;
            // non-Retrofit errors only hide the loader.
            handleError((RetrofitException) error, null, "API_COUNSELLING_VIDEOS");
        }
    }

    @Override
    public boolean canLoadMore() {
        return hasMore;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void resetPage() {
        page = 0;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void onRestoreState(Bundle state, String apiConstants) {
        // Tags other than API_COUNSELLING_VIDEOS fall through the switch and do nothing.
        switch (apiConstants) {
            case "API_COUNSELLING_VIDEOS":
                fetchVideos();
                break;
        }
    }
}
