/*
 * Exercises the test-timings step of test creation inside a CreateTestActivity host. start packs a
 * batch, a test model parsed by Gson from relaxed JSON, optional start, end and result calendars
 * and an edit flag into the intent. The tests then click through the date and time picker dialogs
 * and the done button. Outcomes are read from the latest toast and from the host's heard map,
 * where keys such as testDate, numberOfAttempts and saved appear. The CMS prefix is left unclosed,
 * and each online-test case appends its own fields and the closing brace.
 */
package co.valmera.app.ui.tutor.createtest.testtimings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.testing.AppTest;
import co.valmera.app.ui.tutor.createtest.CreateTestActivity;
import pickers.DatePickerFragment;
import pickers.TimePickerFragment;

public class TestTimingsFragmentTest extends AppTest {
    private static final String CMS = "{testType:1,onlineTestType:1,";
    private CreateTestActivity host;
    private TestTimingsFragment f;

    /**
     * Tests pass null for a calendar they want left unset. The fragment is looked up by TAG after
     * setup(), so it must already be attached by then.
     */
    private void start(String test, Calendar start, Calendar end, Calendar result, boolean edit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateTestActivity.class)
                .putExtra("batch", new Gson().fromJson("{createdDate:'2020-01-01'}", BatchBaseModel.class))
                .putExtra("test", new Gson().fromJson(test, TestBaseModel.class))
                .putExtra("start", start).putExtra("end", end).putExtra("result", result).putExtra("edit", edit);
        host = Robolectric.buildActivity(CreateTestActivity.class, intent).setup().get();
        f = (TestTimingsFragment) host.getSupportFragmentManager().findFragmentByTag(TestTimingsFragment.TAG);
    }

    /**
     * Takes the current time and moves it by whole days, and Calendar rolls over months and years.
     * A negative count goes back, so -1 is yesterday at the same hour.
     */
    private static Calendar daysAhead(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return day;
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Works only while the date picker is open under the fragment's child manager; otherwise the
     * lookup gives null and the cast or getDialog throws. Calendar.MONTH is zero-based, as
     * updateDate expects, so no offset is needed.
     */
    private void pickDate(Calendar day) {
        DatePickerDialog date = (DatePickerDialog) ((DialogFragment) f.getChildFragmentManager()
                .findFragmentByTag(DatePickerFragment.TAG)).getDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        click(date.getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    /**
     * Minutes are fixed at 30 and the hour is on a 24-hour clock, so 11 picks 11:30.
     */
    private void pickTime(int hour) {
        TimePickerDialog time = (TimePickerDialog) ((DialogFragment) f.getChildFragmentManager()
                .findFragmentByTag(TimePickerFragment.TAG)).getDialog();
        time.updateTime(hour, 30);
        click(time.getButton(TimePickerDialog.BUTTON_POSITIVE));
    }

    /**
     * Only the most recent toast is compared, so an earlier toast cannot satisfy the check.
     */
    private void assertToast(int message) {
        assertEquals(host.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineTestWithDateAndTimePickedIsSavedWithItsSmsChoices() {
        dataManager().setKeySendSms(true);
        start("{testType:2,resultCheck:1}", null, null, null, false);
        assertTrue(f.cb_send_sms_test.isChecked());
        // Opening the time picker before any date has been chosen is expected to give the
        // select_date_first toast.
        click(f.tv_select_time);
        assertToast(R.string.select_date_first);

        click(f.tv_select_date);
        // A past date (yesterday) is accepted for this offline test. The chosen day and hour are
        // then read back from heard.
        pickDate(daysAhead(-1));
        click(f.tv_select_time);
        pickTime(11);
        assertEquals(daysAhead(-1).get(Calendar.DATE), ((Calendar) host.heard.get("testDate")).get(Calendar.DATE));
        assertEquals(11, ((Calendar) host.heard.get("testTime")).get(Calendar.HOUR_OF_DAY));
        assertEquals(f.presenter.getTimeText((Calendar) host.heard.get("testTime")), f.tv_select_time.getText());

        // Unticking SMS shows a warning toast and leads to sendSms false in heard. After the
        // reminder box is ticked, the private testModel, read by reflection, carries resultSMS 1.
        f.cb_send_sms_test.setChecked(false);
        assertToast(R.string.sms_will_not_be_sent);
        f.cb_remind_sms_test.setChecked(true);
        click(f.b_done);
        assertEquals(false, host.heard.get("sendSms"));
        assertEquals(true, host.heard.get("saved"));
        assertEquals(1, ((TestBaseModel) ReflectionHelpers.getField(f, "testModel")).getResultSMS());
    }

    @Test
    public void cmsTestEndingBeforeItsStartShowsTheOrderMessage() {
        // For an online test the offline time row is hidden, and pressing done with no start or
        // end set gives select_start_end_date_time.
        start(CMS + "numberOfAttempts:1}", null, null, null, false);
        assertEquals(View.GONE, f.ll_offline_proprofs_time.getVisibility());
        click(f.b_done);
        assertToast(R.string.select_start_end_date_time);

        // Each time field picks a date and then a time in turn, since pickTime finds the time
        // picker right after the date is confirmed. Here the end (tomorrow 10:30) falls before the
        // start (in two days, 10:30), so done refuses and nothing is saved.
        click(f.tv_select_start_time);
        pickDate(daysAhead(2));
        pickTime(10);
        click(f.tv_select_end_time);
        pickDate(daysAhead(1));
        pickTime(10);
        assertEquals(f.presenter.getDateTimeText((Calendar) host.heard.get("endTime")), f.tv_select_end_time.getText());
        click(f.b_done);
        assertToast(R.string.end_time_should_after_start_time);
        assertFalse(host.heard.containsKey("saved"));
    }

    @Test
    public void zeroAttemptsAreRefusedAndUnlimitedSendsMinusOne() {
        // Start and end are supplied, so only the attempts check can fail; a typed 0 is refused.
        start(CMS + "numberOfAttempts:0}", daysAhead(1), daysAhead(2), null, false);
        f.et_no_of_attempts.setText("0");
        click(f.b_done);
        assertToast(R.string.minimum_attempts_alert);

        // Ticking the unlimited box fills the field with the unlimited string, and done then sends
        // -1 as a long.
        f.cb_noa.setChecked(true);
        assertEquals(host.getString(R.string.unlimited), f.et_no_of_attempts.getText().toString());
        click(f.b_done);
        assertEquals(-1L, host.heard.get("numberOfAttempts"));
        assertEquals(true, host.heard.get("saved"));
    }

    @Test
    public void editingRefusesFewerAttemptsThanBefore() {
        // In edit mode with 5 attempts already stored, lowering the count to 3 is refused with
        // minimum_attempts_message.
        start(CMS + "numberOfAttempts:5}", daysAhead(1), daysAhead(2), null, true);
        f.et_no_of_attempts.setText("3");
        click(f.b_done);
        assertToast(R.string.minimum_attempts_message);
        assertFalse(host.heard.containsKey("saved"));

        // Toggling unlimited on and off and retyping 3 still does not save, so the stored 5
        // remains the floor. 6 then passes, and resultCheck, absent from this JSON, comes through
        // as 0.
        f.cb_noa.setChecked(true);
        f.cb_noa.setChecked(false);
        f.et_no_of_attempts.setText("3");
        click(f.b_done);
        assertFalse(host.heard.containsKey("saved"));

        f.et_no_of_attempts.setText("6");
        click(f.b_done);
        assertEquals(6L, host.heard.get("numberOfAttempts"));
        assertEquals(0, host.heard.get("resultCheck"));
    }

    @Test
    public void resultsOnASpecificDateBeforeTheEndAreRefused() {
        Calendar end = daysAhead(2);
        // resultCheck 1 with a result calendar selects the specific-date option. The result is
        // tomorrow but the end is in two days, so done refuses with
        // result_date_after_end_date_msg.
        start(CMS + "numberOfAttempts:1,resultCheck:1,endTime:'end',resultTime:'day 1'}", daysAhead(1), end, daysAhead(1), false);
        assertTrue(f.rb_specific_date.isChecked());
        click(f.b_done);
        assertToast(R.string.result_date_after_end_date_msg);
        assertFalse(host.heard.containsKey("saved"));

        // Tapping tvDeadline sets the result time to the end time, so the saved resultTime equals
        // the end calendar to the millisecond.
        click(f.tvDeadline);
        click(f.b_done);
        assertEquals(end.getTimeInMillis(), ((Calendar) host.heard.get("resultTime")).getTimeInMillis());
        assertEquals(true, host.heard.get("saved"));
    }
}
