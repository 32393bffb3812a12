package co.valmera.app.ui.tutor.enquiry.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Enquiries;
import co.valmera.app.R;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.testing.AppTest;
import co.valmera.app.utils.AppConstants;

public class EditEnquiryActivityTest extends AppTest {

    /**
     * Kept so that assertSavedAndReturned can read the server record that editName seeded.
     */
    private Enquiries enquiries;

    private EditEnquiryActivity editName() {
        enquiries = new Enquiries(server);
        enquiries.addEnquiry(7, "Asha", "9876543210");
        signIn(AppConstants.UserType.TUTOR.getValue());
        Enquiry enquiry = new Enquiry();
        enquiry.setId(7);
        enquiry.setName("Asha");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditEnquiryActivity.class)
                .putExtra("param_enquiry", enquiry);
        EditEnquiryActivity activity = Robolectric.buildActivity(EditEnquiryActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_name)).setText("Asha Rao");
        return activity;
    }

    /**
     * The name is checked in two places: in the server's stored record and in the parcel returned
     * under param_enquiry.
     */
    private void assertSavedAndReturned(EditEnquiryActivity activity) {
        assertEquals("Asha Rao", enquiries.enquiry(7).get("name").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Enquiry saved = shadowOf(activity).getResultIntent().getParcelableExtra("param_enquiry");
        assertEquals(7, saved.getId());
        assertEquals("Asha Rao", saved.getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editedEnquiryIsSavedAndReturned() {
        EditEnquiryActivity activity = editName();
        activity.findViewById(R.id.btn_save).performClick();
        assertSavedAndReturned(activity);
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheUpdateSentAgain() {
        EditEnquiryActivity activity = editName();
        // The token expires after the screen is up, so only the save request meets it. One refresh
        // and the same saved result are expected.
        server.expireToken();
        activity.findViewById(R.id.btn_save).performClick();

        assertEquals(1, server.requestsTo("/api/auth/refresh").size());
        assertSavedAndReturned(activity);
    }

    @Test
    public void noEnquiryShowsTheErrorAndCloses() {
        // Built with no intent, so param_enquiry is absent.
        EditEnquiryActivity activity = Robolectric.buildActivity(EditEnquiryActivity.class).setup().get();

        assertEquals(activity.getString(R.string.enquiry_editing_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
