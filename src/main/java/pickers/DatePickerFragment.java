/*
 * The setters only take effect when onCreateDialog reads the fields, so call them before showing
 * the dialog. The preset date lives in a Calendar that starts at today. A minimum date applies
 * only when positive. The picked date goes to the listener with Calendar's 0-based month.
 */
package pickers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * A date dialog, preset to today or setDate's day, that hands the picked day to its listener.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    public static final String TAG = DatePickerFragment.class.getSimpleName();

    private final Calendar date = Calendar.getInstance();
    private long minDate;
    private Listener listener;

    public void setDate(int year, int month, int dayOfMonth) {
        // Month is 0-based, so setDate(y, 0, 15) presets 15 January.
        date.set(year, month, dayOfMonth);
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), this,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
        // The default of 0 means no lower bound; the value is in epoch milliseconds.
        if (minDate > 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // A listener must be set before a date is picked, otherwise this call throws.
        listener.onDateSet(year, month, dayOfMonth);
    }

    public interface Listener {
        void onDateSet(int year, int month, int dayOfMonth);
    }
}
