package presenters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import co.valmera.app.ui.base.BasePresenter;
import datamanager.DataManager;
import io.reactivex.disposables.CompositeDisposable;
import scheduler.SchedulerProvider;

/**
 * The time rules and texts of the test timings step.
 */
public class TestTimingsPresenter<V> extends BasePresenter<V> {

    @Inject
    public TestTimingsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    public boolean isPastTime(Calendar time) {
        return time.before(Calendar.getInstance());
    }

    /** True when first comes strictly before second. */
    public boolean isChronological(Calendar first, Calendar second) {
        return first.before(second);
    }

    public boolean isBeforeCurrentTime(Calendar date, int hour, int minute) {
        Calendar time = (Calendar) date.clone();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        return isPastTime(time);
    }

    /** The millis of a server date (yyyy-MM-dd, any time after it ignored); 0 when unreadable. */
    public long parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public String getDateText(Calendar date) {
        return format("dd MMM yyyy", date);
    }

    public String getTimeText(Calendar time) {
        return format("hh:mm a", time);
    }

    public String getDateTimeText(Calendar time) {
        return format("dd MMM yyyy, hh:mm a", time);
    }

    public String getFormattedDateTime(Calendar time) {
        return getDateTimeText(time);
    }

    /** The step after the timings (adding questions) is not part of this app. */
    public boolean isNextStepEnabled() {
        return false;
    }

    private static String format(String pattern, Calendar time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(time.getTime());
    }
}
