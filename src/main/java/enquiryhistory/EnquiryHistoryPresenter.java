/*
 * Fetches one page of an enquiry's history on the io scheduler and shows it on the ui scheduler.
 * It keeps the next page to ask for, a loading flag and whether more pages exist. A success
 * advances the page and sets hasMore. An error clears loading, stores the enquiry id and page
 * under "API_ENQUIRY_HISTORY" for handleError, and onRestoreState replays that same call.
 */
package enquiryhistory;

import android.os.Bundle;

import javax.inject.Inject;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;
import datamanager.DataManager;
import io.reactivex.disposables.CompositeDisposable;
import scheduler.SchedulerProvider;

/**
 * Pages an enquiry's history by page number, PAGE_SIZE entries a page; page -1 asks for the first.
 * A short page is the last one.
 */
public class EnquiryHistoryPresenter<V extends EnquiryHistoryView> extends BasePresenter<V> {

    private static final int INITIAL_PAGE = 1;
    private static final int PAGE_SIZE = 20;
    private int page = INITIAL_PAGE;
    private boolean loading;
    private boolean hasMore = true;

    @Inject
    public EnquiryHistoryPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    public void fetchHistory(int id, int page) {
        // For example, page -1 requests page 1 and page 3 requests page 3.
        int requested = page == -1 ? INITIAL_PAGE : page;
        // The success path leaves loading true; clearing it there is left to callers through
        // setLoading.
        setLoading(true);
        getCompositeDisposable().add(getDataManager().getEnquiryHistory(getDataManager().getAccessToken(), id, requested, PAGE_SIZE)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(list -> {
                    // Requesting page 2 and receiving 20 items sets page to 3 and hasMore to true;
                    // receiving 7 items sets hasMore to false.
                    this.page = requested + 1;
                    hasMore = list.size() == PAGE_SIZE;
                    getView().showHistory(list);
                }, error -> {
                    setLoading(false);
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAM_ENQUIRY_ID", id);
                    // This stores the original argument, so a -1 is kept and again maps to page 1
                    // on retry.
                    bundle.putInt("param_page", page);
                    handleError(error instanceof RetrofitException ? (RetrofitException) error : null, bundle, "API_ENQUIRY_HISTORY");
                }));
    }

    @Override
    public void onRestoreState(Bundle bundle, String tag) {
        if ("API_ENQUIRY_HISTORY".equals(tag)) {
            fetchHistory(bundle.getInt("PARAM_ENQUIRY_ID"), bundle.getInt("param_page"));
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean hasMorePages() {
        return hasMore;
    }

    public int getPage() {
        return page;
    }

    public int getInitialPage() {
        return INITIAL_PAGE;
    }
}
