package co.valmera.app.ui.tutor.enquiry.details.history;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Enquiries;
import co.valmera.app.R;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.testing.AppTest;
import co.valmera.app.utils.AppConstants;

public class EnquiryHistoryActivityTest extends AppTest {

    /**
     * Runs before each test, and so ahead of every start(), so each launch happens while signed in
     * as a tutor.
     */
    @Before
    public void signInTutor() {
        signIn(AppConstants.UserType.TUTOR.getValue());
    }

    private EnquiryHistoryActivity start() {
        Enquiry enquiry = new Enquiry();
        enquiry.setId(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnquiryHistoryActivity.class)
                .putExtra("param_enquiry", enquiry);
        return Robolectric.buildActivity(EnquiryHistoryActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheSecondPageAtTheEndOfTheList() {
        Enquiries enquiries = new Enquiries(server);
        enquiries.addEnquiry(3, "Ravi", "9000000000");
        for (int i = 1; i <= 25; i++) {
            enquiries.addHistory(3, "Call " + i, "Note " + i);
        }
        // 25 entries are seeded, and the first request is expected to bring 20 of them in one
        // call.
        EnquiryHistoryActivity activity = start();
        RecyclerView list = activity.binding.recyclerView;
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(1, server.requestsTo("/api/enquiries/3/history").size());

        // measure and layout are called explicitly with a fixed 480x800 area so the scrolled-to
        // last row is bound. Binding it should send the second request.
        list.scrollToPosition(19);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        // The second request asks for page 2, defaulting to 0 when the query lacks it, and brings
        // 20 + 5 = 25 rows.
        assertEquals(2, server.requestsTo("/api/enquiries/3/history").get(1).intQuery("page", 0));
        assertEquals(25, list.getAdapter().getItemCount());
        // After the short page of 5, reaching the last row is expected to send no third request.
        list.scrollToPosition(24);
        list.layout(0, 0, 480, 800);
        assertEquals(2, server.requestsTo("/api/enquiries/3/history").size());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheHistoryFetchedAgain() {
        Enquiries enquiries = new Enquiries(server);
        enquiries.addEnquiry(3, "Ravi", "9000000000");
        enquiries.addHistory(3, "Call", "Note");
        // The token expires before launch, so the first history request fails. Expected are one
        // refresh call and a second history request, which brings the single row.
        server.expireToken();
        EnquiryHistoryActivity activity = start();

        assertEquals(1, server.requestsTo("/api/auth/refresh").size());
        assertEquals(2, server.requestsTo("/api/enquiries/3/history").size());
        assertEquals(1, activity.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void tappedRemarkShowsItsTrimmedText() {
        Enquiries enquiries = new Enquiries(server);
        enquiries.addEnquiry(3, "Ravi", "9000000000");
        // The remark has leading spaces and a trailing newline, and the dialog must show it
        // trimmed.
        enquiries.addHistory(3, "Call", "  Call back on Monday \n");
        EnquiryHistoryActivity activity = start();
        RecyclerView list = activity.binding.recyclerView;
        // Layout is forced so position 0 has a view holder to click; unbound, the lookup gives
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        TextView remarks = ShadowDialog.getLatestDialog().findViewById(R.id.tv_remarks);
        assertEquals("Call back on Monday", remarks.getText().toString());
    }
}
