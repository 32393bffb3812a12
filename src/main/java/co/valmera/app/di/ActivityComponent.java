/*
 * Dagger subcomponent, made by ApplicationComponent.activityComponent with an ActivityModule, that
 * fills the @Inject members of the listed screens. Each method injects its argument's fields from
 * ActivityModule's bindings plus those of the parent component. A screen is only injected if it
 * has a method here, and a field whose type nothing binds fails the Dagger build.
 */
package co.valmera.app.di;

import co.valmera.app.ui.common.checkUser.CheckUserActivity;
import co.valmera.app.ui.common.counselling.CounsellingActivity;
import co.valmera.app.ui.tutor.couponManagement.couponShare.CouponShare;
import co.valmera.app.ui.tutor.couponManagement.couponStudentDetails.CouponStudentDetails;
import co.valmera.app.ui.tutor.couponManagement.couponUsageDetails.CouponUsageDetails;
import co.valmera.app.ui.common.notifications.recieve.NotificationPanelActivity;
import co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity;
import co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity;
import co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity;
import co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.grow.videos.MyVideosActivity;
import dagger.Subcomponent;

@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(CounsellingActivity activity);

    /**
     * Dagger treats any void method with one parameter as members injection, so these three
     * differently named coupon methods work the same as the inject overloads.
     */
    void injectCouponShare(CouponShare activity);

    void injectCouponStudentDetails(CouponStudentDetails activity);

    void injectCouponUsageDetails(CouponUsageDetails activity);

    void inject(CheckUserActivity activity);

    void inject(NotificationPanelActivity activity);

    void inject(CreditInfoActivity activity);

    void inject(EzCreditSchemesActivity activity);

    void inject(EditEnquiryActivity activity);

    void inject(EnquiryHistoryActivity activity);

    void inject(CreateMessageActivity activity);

    void inject(MyVideosActivity activity);
}
