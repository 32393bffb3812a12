/*
 * Presenter contract for a view V extending CheckUserView: OTP verification, user detail fetching,
 * topic subscription, and email and mobile-number checks.
 */
package checkusermvp;

import mvp.MvpPresenter;

public interface CheckUserContract<V extends CheckUserView> extends MvpPresenter<V> {
    void verifyOtp(String identifier, String otp, int loginType, long sessionId, int orgId, String countryCode);

    void subscribeUnregisteredTopic(String orgCode);

    void fetchUserDetails(int id);

    boolean isEmailValid(String email);

    boolean isValidMobileNumber(String mobNo);

    boolean isUserLoggedIn();
}
