/*
 * Callback through which the students presenter hands each loaded page to the screen.
 */
package studentdetails;

import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel;

public interface CouponStudentDetailsView {
    void onStudentsLoaded(boolean isRefresh, CouponStudentBaseModel model);
}
