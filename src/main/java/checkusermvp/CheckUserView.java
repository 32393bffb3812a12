/*
 * Screen callbacks for a user-check presenter: show a message, report a finished login, or move on
 * to sign-up, handing over the identifier, OTP, country list and session id.
 */
package checkusermvp;

import androidx.annotation.StringRes;

import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.signups.CountryResponse;
import mvp.MvpView;

import java.util.ArrayList;

public interface CheckUserView extends MvpView {
    void showToast(@StringRes int message);

    void showErrorMessage(String message);

    void onLoginSuccess();

    void openCompleteSignUp(String identifier, UserBaseModel user, String otp, ArrayList<CountryResponse> countryList, long sessionId);

    void openSignUp(String identifier, String otp, ArrayList<CountryResponse> countryList, long sessionId);
}
