/*
 * The hour and minute start at the time the fragment is built, and the 12-hour display is used
 * until setTime says otherwise. onCreateDialog reads these fields, so setTime must come before
 * showing. The picked time goes to the listener.
 */
package pickers;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * A time dialog, preset to now or setTime's time, that hands the picked time to its listener.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    public static final String TAG = TimePickerFragment.class.getSimpleName();

    private int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    private int minute = Calendar.getInstance().get(Calendar.MINUTE);
    private boolean is24HourView;
    private Listener listener;

    public void setTime(int hour, int minute, boolean is24HourView) {
        this.hour = hour;
        this.minute = minute;
        this.is24HourView = is24HourView;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TimePickerDialog(requireContext(), this, hour, minute, is24HourView);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // hourOfDay runs from 0 to 23 whichever display mode is shown, and a listener must already
        // be set.
        listener.onTimeSet(hourOfDay, minute);
    }

    public interface Listener {
        void onTimeSet(int hour, int minute);
    }
}
