package co.valmera.app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import backend.Counselling;
import backend.Session;
import backend.StandInServer;
import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.testing.AppTest;
import co.valmera.app.ui.common.counselling.CounsellingActivity;
import co.valmera.app.utils.AppConstants.UserType;

public class BaseActivityTest extends AppTest {
    private Session session;
    private CounsellingActivity activity;
    private BaseViewModel viewModel;

    /**
     * Each test calls this first; session, activity and viewModel are null until it runs.
     */
    private void start(UserType type) {
        new Counselling(server);
        session = new Session(server);
        signIn(type.getValue());
        activity = Robolectric.buildActivity(CounsellingActivity.class).setup().get();
        viewModel = activity.getBaseViewModel();
    }

    private static SharedPreferences.Editor prefs() {
        // Opens the preferences file the app reads, mode 0 being private; callers commit so the
        // value is stored before the action runs.
        return RuntimeEnvironment.getApplication().getSharedPreferences("valmera_prefs", 0).edit();
    }

    private static String dialogMessage() {
        // Only the newest alert dialog is read, so each check sees the one raised by the latest
        // call.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void expiredTokenOnFeeSettingsIsRefreshedAndTheSameTutorsSettingsFetchedAgain() {
        start(UserType.PARENT);
        session.setTax(7, 18);
        server.expireToken();

        viewModel.fetchFeeSettings(7);

        List<StandInServer.Request> fees = server.requestsTo("/api/fees/settings");
        assertEquals(1, server.requestsTo("/api/auth/refresh").size());
        // The first fee request fails on the expired token and the second is the repeat, which
        // must keep tutor id 7 and carry the refreshed token.
        assertEquals(2, fees.size());
        assertEquals("7", fees.get(1).query.get("caretakerTutorId"));
        assertEquals(server.accessToken(), fees.get(1).token);
        assertTrue(activity.isRefreshIdle());
    }

    @Test
    public void gatewayErrorsTurnIntoInterruptionAndARetriedOrgDetailsFetchResetsTheCountAndIsSaved() {
        start(UserType.STUDENT);
        session.setOrgDetail("orgName", "Valmera Academy");
        session.setOrgDetail("currencySymbol", "₹");
        for (int i = 0; i < 4; i++) {
            // i % 3 cycles the status through 502, 503, 504, 502; the first three show the generic
            // error and the fourth shows the interruption message.
            server.failNext("/api/org/details", 502 + i % 3);
            viewModel.fetchOrgDetails();
            assertEquals(activity.getString(i < 3 ? R.string.something_went_wrong : R.string.interruption), dialogMessage());
        }

        // The positive button makes a fifth request, which must succeed, reset the retry count to
        // 0 and store the org details.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(5, server.requestsTo("/api/org/details").size());
        assertEquals(0, ValmeraApplication.retryCount);
        assertEquals("Valmera Academy", viewModel.getOrganizationDetails().orgName);
        assertEquals("₹", viewModel.getOrganizationDetails().currencySymbol);
    }

    @Test
    public void failedRefreshLogsOutKeepingNameEmailAndNumber() {
        start(UserType.STUDENT);
        dataManager().saveCurrentUserInfo("Asha", "asha@example.com", "+919800000000");
        FirebaseMessaging.getInstance().subscribeToTopic("valmera_students");
        dataManager().setRefreshToken("revoked");
        // A revoked refresh token with an expired access token makes the refresh fail, which must
        // log out, drop the subscribed topic and keep the name, email and number.
        server.expireToken();

        viewModel.fetchOrgDetails();

        assertEquals(activity.getString(R.string.you_have_been_logged_out), ShadowToast.getTextOfLatestToast());
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("valmera_students"));
        assertNull(dataManager().getAccessToken());
        assertEquals(-1, dataManager().getCurrentUserType());
        assertEquals("Asha", dataManager().getCurrentUserName());
        assertEquals("asha@example.com", dataManager().getSavedUserEmail());
        assertEquals("+919800000000", dataManager().getSavedUserNumber());
    }

    @Test
    public void studentWithASyncTimeSyncsPendingContentBeforeLoggingOut() {
        start(UserType.STUDENT);
        // A non-zero last sync time is stored so that logout has to upload pending content first.
        prefs().putLong("last_app_sync_time", 1L).commit();
        JsonObject progress = new JsonObject();
        progress.addProperty("contentId", 5);
        session.addContentToSync(progress);

        viewModel.requestLogout(false);
        idle();

        assertEquals(List.of(progress), session.syncedContent());
        // Index 1 is the second sync request, so at least two must have been made, and that one
        // must carry the current token.
        assertEquals(server.accessToken(), server.requestsTo("/api/content/sync").get(1).token);
        assertNull(dataManager().getAccessToken());
    }

    @Test
    public void premiumTutorGetsTutorAndProTopicsAndTheTokenIsSent() {
        start(UserType.TUTOR);
        // The premium role is set before registering, which decides that the pro topics are added
        // and non_pro_tutors is not.
        prefs().putString("exclusive_role", "premium").commit();

        viewModel.registerFcmToken("valmera");

        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        assertTrue(messaging.getTopics().containsAll(List.of("tutors", "valmera_tutors", "pro_tutors", "valmera_pro_tutors", "wl_pro_tutors")));
        assertFalse(messaging.getTopics().contains("non_pro_tutors"));
        assertEquals(messaging.getToken().getResult(), session.deviceTokens().get(0).get("deviceToken").getAsString());

        viewModel.requestLogout(false);
        // Logout must drop every pro topic.
        assertTrue(Collections.disjoint(messaging.getTopics(), List.of("pro_tutors", "valmera_pro_tutors", "wl_pro_tutors")));
    }

    @Test
    public void studentsFormIsSentOnceAndAResubmissionShowsTheServersMessage() {
        start(UserType.STUDENT);
        viewModel.submitForm(3, "admission", "app", "Asha", "asha@example.com");
        viewModel.submitForm(3, "admission", "app", "Asha", "asha@example.com");
        dataManager().setCurrentUserType(UserType.TUTOR.getValue());
        // Three submissions are made, two form requests are expected, and the newest toast must be
        // the already-submitted text; the third is sent after the stored type is switched to tutor
        // without signing in again.
        viewModel.submitForm(4, "admission", "app", "Ravi", "ravi@example.com");

        assertEquals(2, server.requestsTo("/api/forms").size());
        assertEquals("admission", session.forms().get(0).get("purpose").getAsString());
        assertEquals("You have already submitted this form", ShadowToast.getTextOfLatestToast());
    }
}
