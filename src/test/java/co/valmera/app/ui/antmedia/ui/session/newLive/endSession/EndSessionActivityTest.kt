/*
 * Starts the end-of-session activity from its newIntent factory with fixed arguments, varying only
 * tutor, tutor-ended, trial class and student count. It then checks the status texts, which
 * controls show and which screen an action opens. Fixed values include "Physics", 42, the string
 * "OPEN_VIDU_SCHEDULED", "Algebra" and a final 7, some of which the tests later read back from
 * started intents.
 */
package co.valmera.app.ui.antmedia.ui.session.newLive.endSession

import android.view.View
import android.widget.TextView
import co.valmera.app.R
import co.valmera.app.testing.AppTest
import co.valmera.app.ui.deeplink.CourseDetailsActivity
import co.valmera.app.ui.deeplink.OpenViduScheduledActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class EndSessionActivityTest : AppTest() {

    /**
     * Arguments are positional; the checks below expect 42 to come back as PARAM_TWO and the final
     * 7 as PARAM_ONE, so moving either one breaks them.
     */
    private fun start(isTutor: Boolean = false, isTutorEnd: Boolean = false, isTrialClass: Boolean = false,
                      studentCount: String? = "0") =
            Robolectric.buildActivity(EndSessionActivity::class.java, EndSessionActivity.newIntent(
                    RuntimeEnvironment.getApplication(), "Physics", isTutor, false, isTutorEnd, studentCount, 42,
                    "SESSIONS", 1, null, "OPEN_VIDU_SCHEDULED", "BATCH", "", isTrialClass, "Algebra",
                    "From the start", "", false, 7)).setup().get()

    /**
     * Lookups are typed as TextView, which is why the card below is read with findViewById<View>
     * instead.
     */
    private fun EndSessionActivity.view(id: Int) = findViewById<TextView>(id)

    private fun EndSessionActivity.text(id: Int) = view(id).text.toString()

    @Test
    fun tutorWithNoStudentsEndedTheSession() {
        val activity = start(isTutor = true)
        assertEquals(activity.getString(R.string.you_ended_the_session), activity.text(R.id.tv_session_status))
        assertEquals(activity.getString(R.string.video_recording_will_not_be_available), activity.text(R.id.tv_message))
        assertEquals(View.VISIBLE, activity.view(R.id.tv_message).visibility)
    }

    @Test
    fun tutorWithNoStudentCountEndedTheSession() {
        // A null count must give the same no-recording message as a count of "0".
        val activity = start(isTutor = true, studentCount = null)
        assertEquals(activity.getString(R.string.video_recording_will_not_be_available), activity.text(R.id.tv_message))
    }

    @Test
    fun studentWhoseTutorEndedItExits() {
        val activity = start(isTutorEnd = true)
        assertEquals(activity.getString(R.string.educator_has_ended_the_session), activity.text(R.id.tv_session_status))
        // With the exit row hidden, the single action button reads exit, finishes the screen and
        // starts nothing.
        assertEquals(View.GONE, activity.view(R.id.tv_exit).visibility)
        assertEquals(activity.getString(R.string.exit), activity.text(R.id.tv_action))
        activity.view(R.id.tv_action).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun studentWhoLeftRejoinsTheSession() {
        val activity = start()
        assertEquals(activity.getString(R.string.you_left_the_session), activity.text(R.id.tv_session_status))
        activity.view(R.id.tv_action).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(OpenViduScheduledActivity::class.java.name, intent.component!!.className)
        // The Int 42 is read back as the string "42", so the screen passes it on as a string
        // extra.
        assertEquals("42", intent.getStringExtra("PARAM_TWO"))
        assertEquals("Physics", intent.getStringExtra("PARAM_BATCH_NAME"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun trialStudentWithoutTheCourseViewsIt() {
        val activity = start(isTrialClass = true)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cv_buy_courses).visibility)
        assertEquals("Algebra", activity.text(R.id.tv_course_title))
        activity.view(R.id.btn_view_course).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CourseDetailsActivity::class.java.name, intent.component!!.className)
        // 7 comes back as the string "7" in PARAM_ONE of the course screen, and the end screen
        // finishes after starting it.
        assertEquals("7", intent.getStringExtra("PARAM_ONE"))
        assertTrue(activity.isFinishing)
    }
}
