/*
 * Drives the check-user screen: it verifies an OTP login, routes the user to login, sign-up or
 * complete-sign-up, and stores the returned details. Both network calls run on the io scheduler
 * and deliver on the ui scheduler. Each subscription is added to the shared CompositeDisposable.
 * Every callback first checks that a view is still attached, because a response can arrive after
 * the screen has gone. The class also holds the local validators for email and mobile input, the
 * FCM topic subscription for unregistered users and the logged-in check.
 */
package co.valmera.app.ui.common.checkUser;

import android.text.TextUtils;
import android.util.Patterns;

import checkusermvp.CheckUserContract;
import checkusermvp.CheckUserView;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.login_signup_otp.GuestLoginDetails;
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails;
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails;
import co.valmera.app.data.model.signups.CountryResponse;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;
import co.valmera.app.utils.AppConstants;

import com.google.firebase.messaging.FirebaseMessaging;

import datamanager.DataManager;

import java.util.ArrayList;

import javax.inject.Inject;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import scheduler.SchedulerProvider;

public class CheckUserPresenter<V extends CheckUserView> extends BasePresenter<V> implements CheckUserContract<V> {
    @Inject
    public CheckUserPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Shows the loader, then sends the OTP login request and branches on the user's exists and
     * signedUp flags in the response.
     */
    @Override
    public void verifyOtp(final String identifier, final String otp, final int loginType, final long sessionId, int orgId, final String countryCode) {
        if (getView() != null) {
            getView().showLoading();
        }
        getCompositeDisposable().add(getDataManager().loginWithOtp(buildLoginRequest(identifier, otp, loginType, sessionId, orgId, countryCode))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject response) {
                        if (getView() == null) return;
                        getView().hideLoading();
                        // The user flags and the country list are parsed separately from the same
                        // response; the country list is passed on to both sign-up screens.
                        UserBaseModel user = UserLoginDetails.parseUser(response);
                        ArrayList<CountryResponse> countryList = UserLoginDetails.parseCountryList(response);
                        if (user == null) {
                            getView().showToast(R.string.error_while_logging);
                            return;
                        }
                        // With exists = YES and signedUp = YES the user is logged in; with exists
                        // = YES and signedUp = NO, complete sign-up opens; any other exists value
                        // opens a fresh sign-up. If signedUp matches neither value, nothing opens,
                        // and only the loader is hidden.
                        if (user.getExists() == AppConstants.YesNo.YES.getValue()) {
                            if (user.getSignedUp() == AppConstants.YesNo.YES.getValue()) {
                                UserLoginDetails loginDetails = UserLoginDetails.parseUserDetailsV2(response);
                                if (loginDetails == null) {
                                    getView().showToast(R.string.error_while_logging);
                                    return;
                                }
                                // The shared user and login details are saved before the
                                // type-specific ones. The casts below assume the parser returned
                                // the subclass that matches the user type, or a ClassCastException
                                // follows. Any other type gets only the shared saves.
                                saveUserDetails(loginDetails);
                                saveLoginDetails(loginDetails);
                                if(loginDetails.getUser().getType()== AppConstants.UserType.TUTOR.getValue()) {
                                    saveTutorDetails((TutorLoginDetails) loginDetails);
                                } else if(loginDetails.getUser().getType()==AppConstants.UserType.STUDENT.getValue()){
                                    saveStudentDetails((StudentLoginDetails) loginDetails);
                                } else if(loginDetails.getUser().getType() == AppConstants.UserType.PARENT.getValue()){
                                    saveParentDetails((ParentLoginDetails) loginDetails);
                                }
                                getView().onLoginSuccess();

                            } else if (user.getSignedUp() == AppConstants.YesNo.NO.getValue()) {
                                getView().openCompleteSignUp(identifier, user, otp, countryList, sessionId);
                            }
                        } else {
                            getView().openSignUp(identifier, otp, countryList, sessionId);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only RetrofitException is inspected; any other error just hides the
                        // loader below.
                        if (throwable instanceof RetrofitException) {
                            RetrofitException e = (RetrofitException) throwable;
                            // A 404 has no body to parse for countries, so sign-up opens with an
                            // empty country list.
                            if (e.getCode() == 404) {
                                getView().openSignUp(identifier, otp, new ArrayList<CountryResponse>(0), sessionId);
                            } else if (e.getCode() == 409) {
                                getView().showErrorMessage(e.getErrorMessage());
                            } else {
                                handleError(e, null, null);
                            }
                        }
                        // The loader is hidden after every error branch, including the handleError
                        // fallback.
                        getView().hideLoading();
                    }
                }));
    }

    public final JsonObject buildLoginRequest(String mobileOrEmail, String otp, int loginType, long sessionId, int orgId, String countryCode) {
        JsonObject body = new JsonObject();
        body.addProperty("otp", otp);
        body.addProperty("sessionId", sessionId);
        body.addProperty("orgId", orgId);
        body.addProperty("fingerprintId", ValmeraApplication.getFingerprintId());
        // Login type 0 is a mobile number login, anything else an email login
        if (loginType == 0) {
            // Mobile logins send the given country code as countryExt next to the number.
            body.addProperty("countryExt", countryCode);
            body.addProperty("mobile", mobileOrEmail);
        } else {
            body.addProperty("email", mobileOrEmail);
        }
        return body;
    }

    @Override
    public void subscribeUnregisteredTopic(String orgCode) {
        // Subscribes to a shared topic and an org-specific one; for orgCode "xyz" the second topic
        // is "xyz_unregistered_user".
        FirebaseMessaging.getInstance().subscribeToTopic("unregistered_user");
        FirebaseMessaging.getInstance().subscribeToTopic(orgCode + "_unregistered_user");
    }

    @Override
    public void fetchUserDetails(int id) {
        // Fetches the user's details for the given org id and stores them as a completed login.
        getView().showLoading();
        JsonObject body = new JsonObject();
        body.addProperty("orgId", id);

        getCompositeDisposable().add(getDataManager().getUserDetails(body)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    onUserDetailsFetched(response);
                }, throwable -> {
                    onUserDetailsError(throwable);
                }));
    }

    private void onUserDetailsError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().hideLoading();
        // Any failure, of whatever type, ends in the same generic toast.
        getView().showToast(R.string.error_occurred);
    }

    private void onUserDetailsFetched(JsonObject response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().hideLoading();
        UserLoginDetails loginDetails = UserLoginDetails.parseUserDetailsV2(response);
        if (loginDetails == null) {
            getView().showToast(R.string.error_occurred);
            return;
        }
        // The saves run in the same order as in verifyOtp. Only a GUEST type adds the
        // guest-specific save, and the cast assumes the parser returned GuestLoginDetails.
        saveUserDetails(loginDetails);
        saveLoginDetails(loginDetails);
        if (loginDetails.getUser().getType() == AppConstants.UserType.GUEST.getValue()) {
            saveGuestDetails((GuestLoginDetails) loginDetails);
        }
        getView().onLoginSuccess();
    }

    @Override
    public boolean isEmailValid(String email) {
        // Both checks are needed: an empty or null email fails before the pattern match runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public boolean isValidMobileNumber(String mobNo) {
        // The string must be exactly 10 characters, all digits. A 10-digit string passes; 9
        // digits, 11 digits, or 10 characters with a space or '+' fail.
        return !(mobNo == null || mobNo.isEmpty() || mobNo.length() != 10) && TextUtils.isDigitsOnly(mobNo);
    }

    @Override
    public boolean isUserLoggedIn() {
        // True only when the stored login mode equals MODE_LOGGED_IN; any other stored mode counts
        // as not logged in.
        return getDataManager().getLoginMode() == AppConstants.LoginMode.MODE_LOGGED_IN.getType();
    }
}
