/*
 * Sends the update with the stored access token on the io scheduler and hands the result to the
 * view on the ui scheduler. A failed call packs the enquiry and page into a Bundle tagged
 * "API_UPDATE_ENQUIRY" and passes it to handleError. onRestoreState reads that Bundle back and
 * repeats the same call, so the keys written and read must stay in step.
 */
package enquiryedit;

import android.os.Bundle;

import javax.inject.Inject;

import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;
import datamanager.DataManager;
import io.reactivex.disposables.CompositeDisposable;
import scheduler.SchedulerProvider;

/**
 * Sends an edited enquiry and hands the saved one to the view. An edit has one page, the initial
 * one; the update does not depend on it.
 */
public class EditEnquiryPresenter<V extends EditEnquiryView> extends BasePresenter<V> {

    private static final int INITIAL_PAGE = 1;

    @Inject
    public EditEnquiryPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    public void updateEnquiry(Enquiry enquiry, int page) {
        // The enquiry's id selects the record on the server, and the whole enquiry object is sent
        // as the new content.
        getCompositeDisposable().add(getDataManager().updateEnquiry(getDataManager().getAccessToken(), enquiry.getId(), enquiry)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(saved -> getView().onEnquirySaved(saved), error -> {
                    // The keys "param_enquiry" and "param_page" must match those read in
                    // onRestoreState. A missing key would give a retry a null enquiry or page 0.
                    // An error that is not a RetrofitException reaches handleError as null.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("param_enquiry", enquiry);
                    bundle.putInt("param_page", page);
                    handleError(error instanceof RetrofitException ? (RetrofitException) error : null, bundle, "API_UPDATE_ENQUIRY");
                }));
    }

    @Override
    public void onRestoreState(Bundle bundle, String tag) {
        // Only the update tag is replayed; a Bundle with any other tag is ignored.
        if ("API_UPDATE_ENQUIRY".equals(tag)) {
            updateEnquiry(bundle.getParcelable("param_enquiry"), bundle.getInt("param_page"));
        }
    }

    /**
     * Both getters return 1, because an edit never moves past its single page; page only travels
     * through the retry Bundle.
     */
    public int getPage() {
        return INITIAL_PAGE;
    }

    public int getInitialPage() {
        return INITIAL_PAGE;
    }
}
