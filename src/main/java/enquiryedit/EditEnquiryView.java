/*
 * Callback through which EditEnquiryPresenter hands the saved enquiry to the screen.
 */
package enquiryedit;

import co.valmera.app.data.model.enquiry.Enquiry;
import mvp.MvpView;

public interface EditEnquiryView extends MvpView {
    void onEnquirySaved(Enquiry enquiry);
}
