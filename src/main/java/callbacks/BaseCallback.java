/*
 * Declares methods only. They group into role and session queries, user building and logout, error
 * handling and replay, permission mapping, and requests for forms, help videos, push tokens, fees,
 * organization details and instalments. Implementations decide how each is done.
 */
package callbacks;

import android.os.Bundle;

import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.jwplayer.HelpVideoData;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.data.network.retrofit.RetrofitException;

import java.util.ArrayList;
import java.util.List;

import rebus.permissionutils.PermissionEnum;

/** What a screen's base view model offers: the current user, session, errors and shared requests. */
public interface BaseCallback {
    boolean isStudent();

    boolean isParent();

    boolean isTutor();

    boolean isSessionValid();

    boolean isFaculty();

    boolean isPremiumUser();

    boolean isGuestUser();

    boolean hasSavedSession();

    boolean hasLinkedStudent();

    boolean isInternationalPaymentEnabled();

    UserBaseModel buildCurrentUser();

    void requestLogout(boolean isForceLogout);

    /**
     * Takes the same bundle and tag pair as handleNavigation.
     */
    void handleError(RetrofitException e, Bundle bundle, String tag);

    /** Replays the request that tag names, with its parameters in bundle. */
    void handleNavigation(Bundle bundle, String tag);

    /**
     * Both permission methods take the same varargs strings; this one returns an array and the
     * next a List.
     */
    PermissionEnum[] getPermissionEnums(String... permissions);

    List<PermissionEnum> getPermissionEnumsList(String... permissions);

    void submitForm(Integer questionnaireId, String purpose, String source, String name, String email);

    ArrayList<HelpVideoData> getHelpVideos();

    void registerFcmToken(String fcmString);

    void fetchFeeSettings(int caretakerTutorId);

    void fetchOrgDetails();

    OrganizationDetails getOrganizationDetails();

    OrganizationDetails getCurrentOrganizationDetails();

    void payInstalment(Integer id);
}
