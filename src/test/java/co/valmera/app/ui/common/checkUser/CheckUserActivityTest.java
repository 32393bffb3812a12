/*
 * Drives the sign-in screen through its login-by-OTP and guest paths and checks what each saves,
 * starts or shows. Each case first primes the test server through a backend Login helper with
 * users, OTPs, conflicts or a guest. The case then builds the activity, fills the country code and
 * identifier, clicks the done button and idles the main looper. Results are read from the server's
 * recorded requests, the data manager, shared preferences, toasts and the activity's shadow.
 * Because the OTP and session id always come from intent extras, the server side decides whether
 * the OTP matches.
 */
package co.valmera.app.ui.common.checkUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Login;
import co.valmera.app.R;
import co.valmera.app.testing.AppTest;
import co.valmera.app.ui.common.signup.SignUpActivity;
import co.valmera.app.utils.AppConstants;

/**
 * Extends AppTest, which supplies the server field and the signIn, idle and dataManager helpers
 * used here.
 */
public class CheckUserActivityTest extends AppTest {
    /**
     * Path of the login call; tests read its recorded request bodies, or check that the list is
     * empty to show nothing was sent.
     */
    private static final String LOGIN = "/api/auth/login-otp";

    /**
     * Mobile-number shortcut that keeps the +91 country code shown by default.
     */
    private CheckUserActivity submit(int loginType, String identifier) {
        return submit(loginType, "+91", identifier);
    }

    /**
     * Every call sends OTP "4321" and session 77 through the extras, so a test's sendOtp value
     * decides whether the server accepts the login.
     */
    private CheckUserActivity submit(int loginType, String countryCode, String identifier) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckUserActivity.class)
                .putExtra(CheckUserActivity.EXTRA_OTP, "4321").putExtra(CheckUserActivity.EXTRA_SESSION_ID, 77L)
                .putExtra(CheckUserActivity.EXTRA_LOGIN_TYPE, loginType);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        CheckUserActivity activity = Robolectric.buildActivity(CheckUserActivity.class, intent).setup().get();
        activity.tvCountryCode.setText(countryCode);
        activity.mobileNo.setText(identifier);
        activity.findViewById(R.id.b_done).performClick();
        // Lets the posted network callbacks finish before the caller asserts on their results.
        idle();
        return activity;
    }

    /**
     * Reads the same preference file the app writes, so profile_id and guest_id can be checked
     * directly.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("valmera_prefs", Context.MODE_PRIVATE);
    }

    @Test
    public void tutorLoginSavesTutorAndClosesOk() {
        Login login = new Login(server);
        // The tutorId property added here is what the test later expects to find as profile_id.
        login.addUser("9876543210", "Asha", AppConstants.UserType.TUTOR.getValue(), true, true).addProperty("tutorId", 7);
        login.sendOtp("9876543210", 77L, "4321");

        // Login type 0 is the mobile-number path; the email case below uses 1.
        CheckUserActivity activity = submit(0, "9876543210");

        // The OTP and session id are taken from the extras, not typed in, so they must match
        // "4321" and 77.
        assertEquals("4321", server.requestsTo(LOGIN).get(0).json().get("otp").getAsString());
        assertEquals(77, server.requestsTo(LOGIN).get(0).json().get("sessionId").getAsInt());
        assertEquals("Asha", dataManager().getCurrentUserName());
        assertEquals(AppConstants.UserType.TUTOR.getValue(), dataManager().getCurrentUserType());
        assertEquals(server.accessToken(), dataManager().getAccessToken());
        // The -1 default makes the check fail if profile_id was never written, instead of passing
        // on a stored 0.
        assertEquals(7, prefs().getInt("profile_id", -1));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void mobileLoginSendsTheShownCountryCode() {
        new Login(server).sendOtp("7700900123", 77L, "4321");
        submit(0, "+44", "7700900123");
        // The "+44" shown in the country-code field reaches the server as "44", without the plus
        // sign.
        assertEquals("44", server.requestsTo(LOGIN).get(0).json().get("countryExt").getAsString());
    }

    @Test
    public void notSignedUpCompletesSignUpAndUnknownUserSignsUp() {
        Login login = new Login(server);
        // Unlike the tutor case, this user is a student and the last flag is false, which sends
        // the login to sign-up instead of finishing.
        login.addUser("9876543210", "Asha", AppConstants.UserType.STUDENT.getValue(), true, false);
        login.sendOtp("9876543210", 77L, "4321");
        // This number has an OTP but no user, so the server knows nothing of it.
        login.sendOtp("9000000000", 77L, "4321");

        Intent complete = shadowOf(submit(0, "9876543210")).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), complete.getComponent().getClassName());
        // The known user's details travel in EXTRA_USER; a containment check on the name is enough
        // to show they were passed on.
        assertTrue(complete.getStringExtra(CheckUserActivity.EXTRA_USER).contains("Asha"));

        Intent signUp = shadowOf(submit(0, "9000000000")).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("9000000000", signUp.getStringExtra(CheckUserActivity.EXTRA_IDENTIFIER));
        // An unknown user gets only the identifier, and EXTRA_USER must be absent rather than
        // empty.
        assertFalse(signUp.hasExtra(CheckUserActivity.EXTRA_USER));
    }

    @Test
    public void conflictShowsTheServersMessage() {
        Login login = new Login(server);
        login.addUser("asha@example.com", "Asha", AppConstants.UserType.TUTOR.getValue(), true, true);
        login.conflict("asha@example.com", "Signed in on another device");
        login.sendOtp("asha@example.com", 77L, "4321");

        // Login type 1 sends the identifier as an email address.
        CheckUserActivity activity = submit(1, "asha@example.com");

        assertEquals("Signed in on another device", ShadowToast.getTextOfLatestToast());
        // A conflict keeps the screen open so the user can act on the message.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anOtpOtherThanTheOneSentIsRefused() {
        Login login = new Login(server);
        login.addUser("9876543210", "Asha", AppConstants.UserType.TUTOR.getValue(), true, true);
        // The server expects "1111" while submit always sends "4321", so the login must be
        // refused.
        login.sendOtp("9876543210", 77L, "1111");

        CheckUserActivity activity = submit(0, "9876543210");

        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        // A null token shows that nothing from the refused login was saved.
        assertNull(dataManager().getAccessToken());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void nineDigitsShowTheMessageAndSendNothing() {
        // Nine digits fail the local length check, so the toast appears and no login request is
        // made.
        CheckUserActivity activity = submit(0, "987654321");

        assertEquals(activity.getString(R.string.invalid_mobile_number), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requestsTo(LOGIN).isEmpty());
    }

    @Test
    public void guestLoginSavesTheGuest() {
        // The guest is registered under the organization id from the app config, with guest id 31.
        new Login(server).addGuest(Integer.parseInt(config.AppInfo.getOrgId()), 31);
        CheckUserActivity activity = Robolectric.buildActivity(CheckUserActivity.class).setup().get();

        activity.findViewById(R.id.tv_guest_login).performClick();
        idle();

        // -1 is the default, so the check only passes if guest_id was actually written.
        assertEquals(31, prefs().getInt("guest_id", -1));
        assertEquals(server.accessToken(), dataManager().getAccessToken());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void failedGuestLoginShowsTheToastAndHidesTheLoader() {
        // No guest is registered here, so the guest request cannot succeed.
        CheckUserActivity activity = Robolectric.buildActivity(CheckUserActivity.class).setup().get();

        activity.findViewById(R.id.tv_guest_login).performClick();
        idle();

        assertEquals(activity.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
        // The progress dialog must be dismissed on failure as well as on success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
