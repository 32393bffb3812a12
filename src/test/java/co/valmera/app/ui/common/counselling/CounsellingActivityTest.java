/*
 * Exercises the counselling screen's paging of the video list, its pull-to-refresh and its retry
 * after an expired token. The backend Counselling helper loads the server with a heading and
 * videos before a signed-in student opens the activity. Paging is driven by laying out the scroll
 * view by hand, scrolling to the list's bottom and firing the scroll-changed callback. Each step
 * then checks the offset of the last videos request and the adapter's item count.
 */
package co.valmera.app.ui.common.counselling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import backend.Counselling;
import co.valmera.app.testing.AppTest;
import co.valmera.app.utils.AppConstants;

public class CounsellingActivityTest extends AppTest {

    /**
     * Durations are built as "0" + (i % 10) + ":00", so video 3 gets "03:00" and video 10 gets
     * "00:00".
     */
    private CounsellingActivity start(int videos) {
        Counselling counselling = new Counselling(server);
        counselling.setHeading("Talk to a counsellor");
        for (int i = 1; i <= videos; i++) {
            counselling.addVideo("Video " + i, "About " + i, "0" + (i % 10) + ":00");
        }
        signIn(AppConstants.UserType.STUDENT.getValue());
        return Robolectric.buildActivity(CounsellingActivity.class).setup().get();
    }

    private void scrollToEnd(CounsellingActivity activity) {
        // Robolectric does no layout on its own, so the view is measured and laid out at 480x800
        // to give the list a real bottom.
        activity.nestedScrollView.measure(0, 0);
        activity.nestedScrollView.layout(0, 0, 480, 800);
        // Scrolls so the list's bottom edge sits at the viewport's bottom, which is the position
        // that should trigger the next page.
        activity.nestedScrollView.scrollTo(0, activity.rv_videos.getBottom() - activity.nestedScrollView.getHeight());
        // scrollTo alone does not notify tree observers here, so the dispatch is called by
        // reflection to run the scroll listeners.
        ReflectionHelpers.callInstanceMethod(activity.nestedScrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    /**
     * Returns the offset query value of the most recent videos request, or -1 if that request had
     * no offset.
     */
    private int offsetOfLastRequest() {
        return server.requestsTo("/api/counselling/videos")
                .get(server.requestsTo("/api/counselling/videos").size() - 1).intQuery("offset", -1);
    }

    @Test
    public void pagesThroughVideosAndRefreshesFromTheFirst() {
        // 23 videos at 10 per page load as 10, then 20, then 23, with offsets 0, 10 and 20.
        CounsellingActivity activity = start(23);
        assertEquals("Talk to a counsellor", activity.tv_heading.getText().toString());
        assertEquals(10, activity.adapter.getItemCount());

        scrollToEnd(activity);
        assertEquals(10, offsetOfLastRequest());
        assertEquals(20, activity.adapter.getItemCount());

        scrollToEnd(activity);
        assertEquals(20, offsetOfLastRequest());
        assertEquals(23, activity.adapter.getItemCount());
        assertFalse(activity.presenter.canLoadMore());

        scrollToEnd(activity);
        // After the short last page no more can load, so the third scroll adds no request and the
        // count stays at 3.
        assertEquals(3, server.requestsTo("/api/counselling/videos").size());

        SwipeRefreshLayout.OnRefreshListener refresh =
                ReflectionHelpers.getField(activity.swipe_refresh_layout, "mListener");
        refresh.onRefresh();
        assertEquals(0, offsetOfLastRequest());
        assertEquals(10, activity.adapter.getItemCount());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestReplayed() {
        new Counselling(server).addVideo("Only video", "", "01:00");
        signIn(AppConstants.UserType.STUDENT.getValue());
        // Expiring the token before launch makes the first videos request fail authentication.
        server.expireToken();

        CounsellingActivity activity = Robolectric.buildActivity(CounsellingActivity.class).setup().get();

        assertEquals(1, server.requestsTo("/api/auth/refresh").size());
        // One refresh call and two videos requests show that the failed request was replayed once.
        assertEquals(2, server.requestsTo("/api/counselling/videos").size());
        // The replay must carry the new token the server issued, not the expired one.
        assertEquals(server.accessToken(), server.requestsTo("/api/counselling/videos").get(1).token);
        assertEquals(1, activity.adapter.getItemCount());
    }
}
