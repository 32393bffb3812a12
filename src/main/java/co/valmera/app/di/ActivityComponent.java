package co.valmera.app.di;

import co.valmera.app.ui.common.counselling.CounsellingActivity;
import co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity;
import co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity;
import dagger.Subcomponent;

@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(CounsellingActivity activity);

    void inject(EditEnquiryActivity activity);

    void inject(EnquiryHistoryActivity activity);
}
