/*
 * Callback that receives each fetched page of history from EnquiryHistoryPresenter.
 */
package enquiryhistory;

import java.util.ArrayList;

import co.valmera.app.data.model.enquiry.EnquiryHistory;
import mvp.MvpView;

public interface EnquiryHistoryView extends MvpView {
    void showHistory(ArrayList<EnquiryHistory> list);
}
