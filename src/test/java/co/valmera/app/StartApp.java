package co.valmera.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Counselling;
import backend.Session;
import backend.Login;
import co.valmera.app.testing.AppTest;
import co.valmera.app.utils.AppConstants;

/**
 * The start command (README): the backend stand-in with sample data, then the launcher activity,
 * or the one named by -Dactivity, under Robolectric; prints the screen's views and texts.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        new Session(server).setOrgDetail("orgName", "Valmera Academy");
        Counselling counselling = new Counselling(server);
        for (int i = 1; i <= 12; i++) {
            // Entries are numbered; e.g. i = 3 gives "Choosing a course 3" with "3:00" as the
            // third value.
            counselling.addVideo("Choosing a course " + i, "A counsellor explains step " + i, i + ":00");
        }
        signIn(AppConstants.UserType.STUDENT.getValue());
        // The org id string must parse as an int, or the run fails here.
        new Login(server).addGuest(Integer.parseInt(config.AppInfo.getOrgId()), 1);

        String name = System.getProperty("activity", "co.valmera.app.ui.common.checkUser.CheckUserActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        // setup() takes the activity through create, start and resume to visible; a class that is
        // not an Activity throws at asSubclass.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        idle();
        System.out.println("Backend stand-in at " + server.url());
        System.out.println("Screen " + name + (activity.getTitle() != null ? " \"" + activity.getTitle() + "\"" : ""));
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
