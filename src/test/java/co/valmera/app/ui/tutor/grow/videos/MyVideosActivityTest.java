package co.valmera.app.ui.tutor.grow.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.Videos;
import co.valmera.app.R;
import co.valmera.app.testing.AppTest;
import co.valmera.app.utils.AppConstants;
import mg.VideoFileHelper;

public class MyVideosActivityTest extends AppTest {
    /**
     * Tutor 7's list path; start sets the current user id to 7 to match.
     */
    private static final String PATH = "/api/tutors/7/videos";

    private MyVideosActivity start(int videos) {
        Videos stand = new Videos(server);
        for (int i = 1; i <= videos; i++) {
            // Each video gets a title, a bundle string and file bytes. The bundle string comes
            // back as the share text, for example bundle-1.
            stand.addVideo(7, "Video " + i, "bundle-" + i, ("clip " + i).getBytes());
        }
        signIn(AppConstants.UserType.TUTOR.getValue());
        dataManager().setCurrentUserId(7);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyVideosActivity activity = Robolectric.buildActivity(MyVideosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyVideosActivity.class)).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView list(MyVideosActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * Clicks a button inside the row, not the row itself. The row must be bound, or
     * findViewHolderForAdapterPosition gives null.
     */
    private static void click(MyVideosActivity activity, int row, int button) {
        list(activity).findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
        idle();
    }

    /**
     * Reads the offset of the newest request to PATH. It gives -1 if that request carried none,
     * which fails the offset checks.
     */
    private int offsetOfLastRequest() {
        return server.requestsTo(PATH).get(server.requestsTo(PATH).size() - 1).intQuery("offset", -1);
    }

    @Test
    public void tutorsVideosLoadAndTheNextPageComesAtTheEnd() {
        // With 15 videos the first page is 10 rows at offset 0. Scrolling to row 9 fetches offset
        // 10 for 15 rows in all. Row 14 then sends no third request.
        MyVideosActivity activity = start(15);
        assertEquals(10, list(activity).getAdapter().getItemCount());
        assertEquals(0, offsetOfLastRequest());

        list(activity).scrollToPosition(9);
        idle();
        assertEquals(10, offsetOfLastRequest());
        assertEquals(15, list(activity).getAdapter().getItemCount());

        list(activity).scrollToPosition(14);
        idle();
        assertEquals(2, server.requestsTo(PATH).size());
    }

    @Test
    public void anEmptyNextPageEndsThePagingAndKeepsTheList() {
        MyVideosActivity activity = start(20);
        // The loop bound re-reads the row count on each pass. Rows 9 and 19 ask for offsets 10 and
        // 20, and the third page is empty, so the count stays 20. Row 29 is then never reached,
        // which makes 3 requests in all.
        for (int row = 9; row < list(activity).getAdapter().getItemCount(); row += 10) {
            list(activity).scrollToPosition(row);
            idle();
        }
        assertEquals(3, server.requestsTo(PATH).size());
        assertEquals(20, list(activity).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list(activity).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_state).getVisibility());
    }

    @Test
    public void noVideosShowsTheEmptyState() {
        MyVideosActivity activity = start(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_state).getVisibility());
        assertEquals(View.GONE, list(activity).getVisibility());
    }

    /**
     * Deletes the top row by confirming the dialog's positive button.
     */
    private static void delete(MyVideosActivity activity) {
        click(activity, 0, R.id.tv_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void confirmedDeleteRemovesTheVideoAndReloads() {
        // Video 1 is the top row, so deleting it hits /api/videos/1 and the list is fetched again,
        // leaving 2 rows and a toast. The second delete makes 3 list requests, 1 row and 2 toasts.
        MyVideosActivity activity = start(3);
        delete(activity);

        assertEquals(1, server.requestsTo("/api/videos/1").size());
        assertEquals(2, server.requestsTo(PATH).size());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("Video deleted", ShadowToast.getTextOfLatestToast());

        delete(activity);
        assertEquals(3, server.requestsTo(PATH).size());
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void downloadSavesTheFileAndReportsIt() throws Exception {
        MyVideosActivity activity = start(1);
        click(activity, 0, R.id.tv_download);

        // The file is located by its title, and its content must equal the bytes seeded for video
        // 1.
        File file = VideoFileHelper.INSTANCE.getFile(activity, "Video 1");
        assertEquals("clip 1", new String(Files.readAllBytes(file.toPath())));
        assertEquals("Video downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTitleThatIsNoFileNameIsSavedUnderTheNameItIsLookedUpBy() throws Exception {
        // Seeded before start(0), so this is the only row. The colon in its title becomes an
        // underscore in the name the file is found by.
        new Videos(server).addVideo(7, "Maths: Part 1", "bundle-m", "clip m".getBytes());
        MyVideosActivity activity = start(0);
        click(activity, 0, R.id.tv_download);
        File file = VideoFileHelper.INSTANCE.getFile(activity, "Maths_ Part 1");
        assertEquals("clip m", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void shareSendsTheDownloadedVideo() {
        MyVideosActivity activity = start(1);
        // The WhatsApp share targets com.whatsapp, with the file as a Uri under the app's provider
        // authority and the bundle string as text. The plain share sends the same Uri with no
        // package. The file is fetched only once across both shares.
        click(activity, 0, R.id.tv_share_whatsapp);
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        Uri video = whatsApp.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("co.valmera.app.provider", video.getAuthority());
        assertEquals("bundle-1", whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        click(activity, 0, R.id.tv_share);
        Intent any = shadowOf(activity).getNextStartedActivity();
        assertNull(any.getPackage());
        assertEquals(video, any.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, server.requestsTo("/api/videos/1/file").size());
    }
}
