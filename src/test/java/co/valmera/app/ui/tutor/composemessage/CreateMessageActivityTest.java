/*
 * Covers the tutor's compose screen for broadcasts, enquiry SMS and batch announcements:
 * recipients, SMS counting, attachments and retries after failure. The start helper passes the
 * message type, enquiry id 42, an enquiry mobile, caretaker id -1 and preset recipient batches as
 * extras. The backend Messages helper records what the server received, so tests compare its
 * stored bodies and files. Tests expire the token or make the next call fail to check that a send
 * is replayed or reported. Attachments are fed in by answering the file picker the activity starts
 * with a ClipData result.
 */
package co.valmera.app.ui.tutor.composemessage;

import static co.valmera.app.ui.tutor.composemessage.CreateMessageActivity.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Messages;
import backend.StandInServer;
import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.GetBatchesModel.Batch;
import co.valmera.app.testing.AppTest;
import co.valmera.app.utils.AppConstants;

public class CreateMessageActivityTest extends AppTest {
    /**
     * Gives each test real files on disk to pick and upload; JUnit deletes them after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Holds what the server recorded: broadcasts, enquiry SMS, messages, uploaded files and their
     * names.
     */
    private Messages messages;

    @Before
    public void setUp() {
        messages = new Messages(server);
        // Signs in as a tutor after the helper is registered, so every test starts with a valid
        // token.
        signIn(AppConstants.UserType.TUTOR.getValue());
    }

    /**
     * Caretaker -1 is passed in every case, and the recipients may be an empty list.
     */
    private CreateMessageActivity start(String type, Batch... recipients) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateMessageActivity.class)
                .putExtra(PARAM_MESSAGE_TYPE, type)
                .putExtra(PARAM_ENQUIRY_ID, 42).putExtra(PARAM_ENQUIRY_MOBILE, "9876543210").putExtra(CARETAKER_TUTOR_ID, -1)
                .putParcelableArrayListExtra(PARAM_RECIPIENTS, new ArrayList<>(List.of(recipients)));
        return Robolectric.buildActivity(CreateMessageActivity.class, intent).setup().get();
    }

    private static void pick(CreateMessageActivity activity, Uri... files) {
        // Clicking attach starts the picker, and idling lets the start be recorded so the result
        // can be matched to it.
        activity.ll_attach.performClick();
        idle();
        // The first URI seeds the ClipData, so at least one file must be passed; the rest are
        // added as items.
        ClipData picked = ClipData.newRawUri(null, files[0]);
        for (int i = 1; i < files.length; i++) {
            picked.addItem(new ClipData.Item(files[i]));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        // Returns the result against the intent the activity actually started, as the system
        // would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    private void send(CreateMessageActivity activity, String text) {
        activity.et_message.setText(text);
        // Sending goes through the toolbar's send menu item, not a button.
        shadowOf(activity).clickMenuItem(R.id.action_send);
    }

    @Test
    public void broadcastToAPickedBatchAndARecipientIsSent() {
        messages.addBatch(7, "Physics");
        CreateMessageActivity activity = start(TYPE_BROADCAST, new Batch(3, "Asha"));
        activity.iv_add_recipient.performClick();
        idle();
        // Picking item 0 adds batch 7 next to preset batch 3, which gives "2 selected" and
        // recipients [3,7].
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("2 selected", activity.selected_text.getText().toString());

        send(activity, "Holiday tomorrow");
        JsonObject sent = messages.broadcasts.get(0);
        assertEquals("[3,7]", sent.get("recipients").toString());
        assertEquals("text", sent.get("messageType").getAsString());
        assertEquals("Holiday tomorrow", sent.get("messageText").getAsString());
        assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void enquirySmsWithNoCaretakerIsReplayedAfterTheTokenRefresh() {
        // No recipients and no caretaker, so only the enquiry id and mobile identify the target.
        CreateMessageActivity activity = start(TYPE_ENQUIRY_SMS);
        server.expireToken();
        send(activity, "Your demo is at 5");

        List<StandInServer.Request> requests = server.requestsTo("/api/enquiries/42/sms");
        assertEquals(2, requests.size());
        // The replayed body must match the first byte for byte.
        assertEquals(requests.get(0).body, requests.get(1).body);
        // Field order in the expected JSON is the order in which the body was written.
        assertEquals("{\"messageText\":\"Your demo is at 5\",\"mobile\":\"9876543210\",\"enquiryId\":42}",
                messages.enquirySms.get(0).toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void announcementShowsItsSmsCountWithTheBatchNameAndIsSent() {
        CreateMessageActivity activity = start(TYPE_ANNOUNCEMENT, new Batch(3, "Class 10"));
        // 155 characters counts as 2 SMS, which the checkbox label must show.
        activity.et_message.setText("a".repeat(155));
        server.expireToken();
        activity.cb_send_sms.performClick();
        // The token is expired before the click, so the count request is sent twice: refused once,
        // then replayed.
        assertEquals(2, server.requestsTo("/api/sms/count").size());
        assertEquals("Also send as SMS (2 SMS)", activity.cb_send_sms.getText().toString());

        send(activity, "Test on Monday");
        assertEquals("{\"batchIds\":[3],\"messageType\":\"type_announcement\",\"messageText\":\"Test on Monday\",\"sendSms\":true}",
                messages.messages.get(0).toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedAnnouncementIsReportedAndReplayedAfterTheTokenRefresh() {
        CreateMessageActivity activity = start(TYPE_ANNOUNCEMENT, new Batch(3, "Class 10"));
        // Only the next messages call fails; the retry below goes through.
        server.failNext("/api/messages", 500);
        send(activity, "Test on Monday");
        assertEquals("Server error 500", ShadowToast.getTextOfLatestToast());
        // After a server error the screen stays open so the same text can be sent again.
        assertFalse(activity.isFinishing());

        server.expireToken();
        send(activity, "Test on Monday");
        assertEquals("Test on Monday", messages.messages.get(0).get("messageText").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedAttachmentsAreSplitIntoAllowedAndRestricted() throws Exception {
        CreateMessageActivity activity = start(TYPE_ANNOUNCEMENT);
        // Four URIs go in: a jpg, a pdf, an exe and a png path with no file behind it.
        pick(activity, Uri.fromFile(folder.newFile("a.jpg")), Uri.fromFile(folder.newFile("b.pdf")),
                Uri.fromFile(folder.newFile("c.exe")), Uri.parse("file:///missing/d.png"));

        assertEquals(1, activity.photos.getItemCount());
        assertEquals(1, activity.docs.getItemCount());
        assertEquals(0, activity.audio.getItemCount());
        // Only the jpg and pdf are kept, and the toast reports one file that can't be attached.
        assertEquals("1 file(s) can't be attached", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedFilesAreUploadedAndTheAnnouncementCarriesTheirUrls() throws Exception {
        CreateMessageActivity activity = start(TYPE_ANNOUNCEMENT, new Batch(3, "Class 10"));
        File photo = folder.newFile("a.jpg");
        // Known contents let the test match each uploaded file against the URL the message
        // carries.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        File notes = folder.newFile("b.pdf");
        Files.write(notes.toPath(), "chapter 3".getBytes());
        pick(activity, Uri.fromFile(photo), Uri.fromFile(notes));

        send(activity, "Notes for Monday");
        // The URLs follow the pick order, so the photo comes first and the notes second.
        JsonArray urls = messages.messages.get(0).getAsJsonArray("attachments");
        assertEquals(2, urls.size());
        assertArrayEquals(new byte[]{1, 2, 3}, messages.files.get(urls.get(0).getAsString()));
        assertEquals("chapter 3", new String(messages.files.get(urls.get(1).getAsString())));
        assertEquals("b.pdf", messages.fileNames.get(urls.get(1).getAsString()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedUploadShowsTheErrorAndSendsNothing() throws Exception {
        CreateMessageActivity activity = start(TYPE_ANNOUNCEMENT, new Batch(3, "Class 10"));
        pick(activity, Uri.fromFile(folder.newFile("a.jpg")));
        // Failing the upload must stop the announcement from being sent at all.
        server.failNext("/api/files", 500);

        send(activity, "Notes for Monday");
        assertEquals("Server error 500", ShadowToast.getTextOfLatestToast());
        assertTrue(messages.messages.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
