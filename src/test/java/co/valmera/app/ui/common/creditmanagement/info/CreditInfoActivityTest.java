/*
 * Covers the credit-info screen for a signed-in tutor in three states: loaded, offline and failed.
 * The backend Credit helper puts items and terms on the server, and the test reads them back from
 * the screen's list and terms view. The offline and failure cases expect a specific toast and the
 * activity finishing on its own.
 */
package co.valmera.app.ui.common.creditmanagement.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Credit;
import co.valmera.app.R;
import co.valmera.app.testing.AppTest;
import co.valmera.app.utils.AppConstants;

public class CreditInfoActivityTest extends AppTest {

    private CreditInfoActivity start() {
        signIn(AppConstants.UserType.TUTOR.getValue());
        return Robolectric.buildActivity(CreditInfoActivity.class).setup().get();
    }

    @Test
    public void showsTheItemsAndTerms() {
        Credit credit = new Credit(server);
        // Two items are added, so the list adapter should report 2.
        credit.addItem("Refer a tutor", "50 coins for each tutor who joins");
        credit.addItem("Add a student", "5 coins for each student");
        credit.setTerms("Coins expire after a year");

        CreditInfoActivity activity = start();

        RecyclerView list = activity.findViewById(R.id.rv_credit_info);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Coins expire after a year", ((TextView) activity.findViewById(R.id.tv_terms)).getText().toString());
    }

    @Test
    public void offlineShowsTheConnectionMessageAndCloses() {
        // Clearing the active network makes the connectivity check report offline before any
        // request is attempted.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        CreditInfoActivity activity = start();

        assertEquals(activity.getString(R.string.internet_connection_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // An empty request list shows the screen closed without calling the server at all.
        assertTrue(server.requestsTo("/api/credit/info").isEmpty());
    }

    @Test
    public void serverErrorShowsTheCreditErrorAndCloses() {
        new Credit(server);
        // failNext makes the next request to this path answer with status 500.
        server.failNext("/api/credit/info", 500);

        CreditInfoActivity activity = start();

        assertEquals(activity.getString(R.string.error_showing_credit_values), ShadowToast.getTextOfLatestToast());
        // On this error the screen finishes instead of staying open with an empty list.
        assertTrue(activity.isFinishing());
    }
}
