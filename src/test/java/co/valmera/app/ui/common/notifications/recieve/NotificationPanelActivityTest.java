/*
 * Checks which tabs, counts, buttons and help links the notification panel shows, depending on
 * user type, the create-notification setting and the login's notification permission. The start
 * helper seeds the server with one received, one sent and two scheduled notifications and signs
 * in. It then stores a notification help video and saves parsed login details through the app's
 * view-model factory. Only after that does it set the create setting and launch the activity. Each
 * test then inspects the tab layout, the view pager's pages and the floating button.
 */
package co.valmera.app.ui.common.notifications.recieve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Notifications;
import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.jwplayer.HelpVideoData;
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails;
import co.valmera.app.testing.AppTest;
import co.valmera.app.ui.base.BaseViewModel;
import co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity;
import co.valmera.app.utils.AppConstants;
import helpchat.HelpChatDialog;

public class NotificationPanelActivityTest extends AppTest {

    /**
     * canSend becomes userSettings.notifications in the saved login, while create sets the
     * separate create-notification setting.
     */
    private NotificationPanelActivity start(AppConstants.UserType user, AppConstants.YesNo create, boolean canSend) {
        Notifications notifications = new Notifications(server);
        notifications.add("RECEIVED", "Fees", "Due on Friday");
        notifications.add("SENT", "Holiday", "No class on Monday");
        notifications.add("SCHEDULED", "Test", "Chapter 3 test");
        notifications.add("SCHEDULED", "Class", "Extra class at 5");
        signIn(user.getValue());
        // A help video of the notification-bottom type supplies the button text the panel should
        // show.
        HelpVideoData video = new HelpVideoData();
        video.type = AppConstants.HelpVideoType.NOTIFICATION_BOTTOM.getValue();
        video.buttonText = "How notifications work";
        dataManager().setHelpVideos(Collections.singletonList(video));
        // The JSON is built by string concatenation, so the user type number and the canSend
        // boolean appear as bare JSON values.
        JsonObject login = JsonParser.parseString("{\"user\":{\"id\":7,\"type\":" + user.getValue()
                + "},\"userSettings\":{\"notifications\":" + canSend + "},\"organizationDetails\":{}}").getAsJsonObject();
        ((ValmeraApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().viewModelFactory()
                .create(BaseViewModel.class).saveUserDetails(UserLoginDetails.parseUserDetailsV2(login));
        // The setting is stored after the login details are saved, so these details cannot
        // overwrite it.
        dataManager().setCreateNotificationSetting(create.getValue());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationPanelActivity.class);
        NotificationPanelActivity activity = Robolectric.buildActivity(NotificationPanelActivity.class, intent).setup().get();
        // Lets the notification request finish before the pages are inspected.
        idle();
        return activity;
    }

    @Test
    public void tutorAllowedToSendSeesThreeTabsAndTheScheduledCount() {
        NotificationPanelActivity activity = start(AppConstants.UserType.TUTOR, AppConstants.YesNo.YES, true);
        TabLayout tabs = activity.findViewById(R.id.tab_layout_notification);
        ViewPager pager = activity.findViewById(R.id.view_pager_notifications);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // A tutor allowed to send gets three tabs, received, sent and scheduled.
        assertEquals(3, tabs.getTabCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab_notification).getVisibility());
        assertEquals("How notifications work", ((TextView) activity.findViewById(R.id.help_videos_button)).getText().toString());
        // The received page is the pager's first child, and each of its items is a string of the
        // title and body joined by a newline.
        ListView received = (ListView) pager.getChildAt(0);
        assertEquals(1, received.getCount());
        assertEquals("Fees\nDue on Friday", received.getItemAtPosition(0));

        // The scheduled tab is opened first and the looper idled, and only then is its label
        // checked for the count of two scheduled notifications.
        pager.setCurrentItem(2);
        idle();
        assertEquals("Scheduled(2)", tabs.getTabAt(2).getText().toString());

        activity.findViewById(R.id.fab_notification).performClick();
        assertEquals(CreateNotificationsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withCreatingOffTheButtonShowsTheHelpChat() {
        NotificationPanelActivity activity = start(AppConstants.UserType.TUTOR, AppConstants.YesNo.NO, true);
        activity.findViewById(R.id.fab_notification).performClick();
        // With creating switched off, the button opens the help chat dialog and starts no
        // activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof HelpChatDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tutorWhoseLoginDisallowsSendingSeesOnlyTheReceivedTab() {
        NotificationPanelActivity activity = start(AppConstants.UserType.TUTOR, AppConstants.YesNo.YES, false);
        // The login's notification flag alone, false here, cuts the pager down to a single page
        // and hides the button.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager_notifications)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.fab_notification).getVisibility());
    }

    @Test
    public void studentSeesOnlyTheReceivedTabAndNoHelpVideo() {
        // Students get one page even when creating is on and the login allows sending.
        NotificationPanelActivity activity = start(AppConstants.UserType.STUDENT, AppConstants.YesNo.YES, true);
        ViewPager pager = activity.findViewById(R.id.view_pager_notifications);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tab_layout_notification).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fab_notification).getVisibility());
        // The help video block is hidden for students even though a video is stored.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_help_videos).getVisibility());
    }
}
