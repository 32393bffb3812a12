/*
 * Shows the test timings fragment full-screen and records each callback that fragment makes.
 * onCreate reads the launch extras and adds the fragment only on a first start, so a restored
 * activity keeps the fragment manager's existing copy. Each listener method writes its value into
 * the public heard map and overwrites any earlier value under the same key, so the map holds the
 * latest report per setting.
 */
package co.valmera.app.ui.tutor.createtest;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment;

/**
 * Hosts the test timings step, built from the intent's extras (batch, test, date, time, start, end,
 * result, edit), and keeps each value the step reports under its setter's name.
 */
public class CreateTestActivity extends AppCompatActivity implements TestTimingsFragment.TestTimingsFragmentListener {

    /**
     * Values are Calendar, Boolean, Long or Integer depending on the key; nothing here saves the
     * map with instance state, so a recreated activity starts with it empty.
     */
    public final Map<String, Object> heard = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("CreateTest");
        Bundle e = getIntent().getExtras();
        // On a restore the fragment is already attached, so adding it again would stack a second
        // copy; on a first start the intent must carry extras, since getExtras is used directly.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, TestTimingsFragment.newInstance(
                    e.getParcelable("batch"), e.getParcelable("test"), (Calendar) e.getSerializable("date"),
                    (Calendar) e.getSerializable("time"), (Calendar) e.getSerializable("start"),
                    (Calendar) e.getSerializable("end"), (Calendar) e.getSerializable("result"),
                    e.getBoolean("edit")), TestTimingsFragment.TAG).commit();
        }
    }

    @Override
    public void setEndTime(Calendar calendar) {
        heard.put("endTime", calendar);
    }

    @Override
    public void setTestDate(Calendar calendar) {
        heard.put("testDate", calendar);
    }

    @Override
    public void setTestTime(Calendar calendar) {
        heard.put("testTime", calendar);
    }

    @Override
    public void onTestSaved() {
        heard.put("saved", true);
    }

    @Override
    public void setSendSms(boolean sendSms) {
        heard.put("sendSms", sendSms);
    }

    @Override
    public void setNumberOfAttempts(long noa) {
        heard.put("numberOfAttempts", noa);
    }

    @Override
    public void setRemindSms(boolean remindSms) {
        heard.put("remindSms", remindSms);
    }

    @Override
    public void setResultTime(Calendar calendar) {
        heard.put("resultTime", calendar);
    }

    @Override
    public void setStartTime(Calendar calendar) {
        heard.put("startTime", calendar);
    }

    @Override
    public void setResultCheck(int resultCheck) {
        heard.put("resultCheck", resultCheck);
    }
}
