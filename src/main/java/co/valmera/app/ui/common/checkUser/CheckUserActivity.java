/*
 * An already logged-in user gets RESULT_OK at once and never sees the form. Otherwise the screen
 * subscribes to the organisation's unregistered topic and switches the input to email when
 * loginType is not 0. submit checks the typed identifier, then calls verifyOtp. The presenter
 * answers through CheckUserView: onLoginSuccess ends the screen, and openSignUp or
 * openCompleteSignUp start SignUpActivity, the second with the found user.
 */
package co.valmera.app.ui.common.checkUser;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import checkusermvp.CheckUserContract;
import checkusermvp.CheckUserView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.signups.CountryResponse;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.signup.SignUpActivity;

import com.google.gson.Gson;

import config.AppInfo;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Logs a user in with the OTP, its session id and the login type (0 mobile, else email) given in
 * the intent, or as the organisation's guest; closes with RESULT_OK once logged in.
 */
public class CheckUserActivity extends BaseActivity implements CheckUserView {
    /**
     * These keys also name the extras passed to SignUpActivity. This screen reads otp, sessionId
     * and loginType, and writes the rest.
     */
    public static final String EXTRA_OTP = "otp";
    public static final String EXTRA_SESSION_ID = "sessionId";
    public static final String EXTRA_LOGIN_TYPE = "loginType";
    public static final String EXTRA_IDENTIFIER = "identifier";
    public static final String EXTRA_USER = "user";
    public static final String EXTRA_COUNTRY_LIST = "countryList";

    public TextView tvOrgName;
    public View divider;
    public EditText mobileNo;
    public TextView tvCountryCode;
    public TextView title;
    public TextView tv_terms_conditions;
    public LinearLayout llFooter;
    public TextView tvFooter;
    public ImageView ivLoginTypeIcon;
    public ConstraintLayout guestLoginContainer;

    @Inject
    public CheckUserContract<CheckUserView> presenter;
    /**
     * 0 means mobile number; any other value means email.
     */
    private int loginType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_user);
        // Views are bound and the presenter injected before any presenter call.
        // getActivityComponent works here because super.onCreate has built it.
        setUnBinder(ButterKnife.bind(this));
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        if (presenter.isUserLoggedIn()) {
            onLoginSuccess();
            return;
        }
        presenter.subscribeUnregisteredTopic(AppInfo.getOrgCode());
        // A missing extra gives 0, so the screen defaults to mobile login.
        loginType = getIntent().getIntExtra(EXTRA_LOGIN_TYPE, 0);
        if (loginType != 0) {
            title.setText(R.string.check_user_email);
            tvCountryCode.setVisibility(View.GONE);
            mobileNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    public void submit() {
        String identifier = mobileNo.getText().toString().trim();
        // Validation follows loginType: with loginType 0, "abc" gives the invalid_mobile_number
        // toast, and with loginType 1 the same text goes through isEmailValid instead.
        if (loginType == 0 && !presenter.isValidMobileNumber(identifier)) {
            showToast(R.string.invalid_mobile_number);
        } else if (loginType != 0 && !presenter.isEmailValid(identifier)) {
            showToast(R.string.invalid_email);
        } else {
            // A missing session id extra is sent as 0. The org id must parse as an int, or
            // parseInt throws NumberFormatException. The country code loses its "+", so "+44" is
            // sent as "44", and it is still sent in email mode while hidden.
            presenter.verifyOtp(identifier, getIntent().getStringExtra(EXTRA_OTP), loginType,
                    getIntent().getLongExtra(EXTRA_SESSION_ID, 0), Integer.parseInt(AppInfo.getOrgId()),
                    tvCountryCode.getText().toString().replace("+", ""));
        }
    }

    public void loginAsGuest() {
        // Guest login fetches user details for the organisation's id instead of checking an OTP.
        presenter.fetchUserDetails(Integer.parseInt(AppInfo.getOrgId()));
    }

    @Override
    public void showToast(int message) {
        showToast(getString(message));
    }

    @Override
    public void showErrorMessage(String message) {
        onError(message);
    }

    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void openCompleteSignUp(String identifier, UserBaseModel user, String otp, ArrayList<CountryResponse> countryList, long sessionId) {
        // The user is sent as Gson JSON under EXTRA_USER, so SignUpActivity must parse it back.
        // openSignUp sends the same intent without it.
        startActivity(signUp(identifier, otp, countryList, sessionId).putExtra(EXTRA_USER, new Gson().toJson(user)));
    }

    @Override
    public void openSignUp(String identifier, String otp, ArrayList<CountryResponse> countryList, long sessionId) {
        startActivity(signUp(identifier, otp, countryList, sessionId));
    }

    private Intent signUp(String identifier, String otp, ArrayList<CountryResponse> countryList, long sessionId) {
        // The country list goes across as a JSON string, not as a parcel, and the current
        // loginType is passed on so sign-up uses the same identifier kind.
        return new Intent(this, SignUpActivity.class).putExtra(EXTRA_IDENTIFIER, identifier).putExtra(EXTRA_OTP, otp)
                .putExtra(EXTRA_COUNTRY_LIST, new Gson().toJson(countryList)).putExtra(EXTRA_SESSION_ID, sessionId)
                .putExtra(EXTRA_LOGIN_TYPE, loginType);
    }

    @Override
    public void onDestroy() {
        // presenter is null if the activity is destroyed before injection ran. Detaching disposes
        // the presenter's subscriptions.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }
}
