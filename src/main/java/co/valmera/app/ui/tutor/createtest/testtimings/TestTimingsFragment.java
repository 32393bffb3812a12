/*
 * Collects and validates the schedule of a test being created or edited. Offline tests, and online
 * tests other than CLP_CMS and TB_CMS, need a single date and time; CLP_CMS and TB_CMS online
 * tests need a start and end date-time, an attempt count and optional result settings. Initial
 * values come from the Bundle built by newInstance and are read back in setUp. Each picker
 * callback writes into a Calendar field and passes it at once to the host through
 * TestTimingsFragmentListener. onDoneClicked runs the checks and, when they pass, hands the
 * remaining choices to the host and calls onTestSaved. The host must implement the listener, and
 * the presenter is usable only after bindViews has injected it.
 */
package co.valmera.app.ui.tutor.createtest.testtimings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.utils.AppConstants;

import presenters.TestTimingsPresenter;

import pickers.TimePickerFragment;
import pickers.DatePickerFragment;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import util.ObjectUtils;
import base.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TestTimingsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class TestTimingsFragment extends BaseFragment {

    public static final String TAG = TestTimingsFragment.class.getSimpleName();
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and setUp, which reads them
     * back, so each key must stay the same on both sides.
     */
    private static final String PARAM_BATCH_DETAILS = "param_batch_details";
    private static final String PARAM_TEST = "param_test";
    private static final String PARAM_DATE = "param_date";
    private static final String PARAM_TIME = "param_time";
    private static final String PARAM_START_TIME = "PARAM_START_TIME";
    private static final String PARAM_END_TIME = "PARAM_END_TIME";
    private static final String PARAM_RESULT_TIME = "PARAM_RESULT_TIME";
    private static final String PARAM_NOA = "PARAM_NOA";
    private static final String PARAM_IS_EDIT = "PARAM_IS_EDIT";

    /**
     * Host activity, set in onAttach and cleared in onDetach and onDestroy; picker callbacks and
     * the done path call it without a null check, so they rely on the fragment being attached.
     */
    TestTimingsFragmentListener listener;
    /**
     * Injected in bindViews, not at attach time, so it stays null until onCreateView has run;
     * onDestroy guards for that case.
     */
    @Inject
    TestTimingsPresenter<Object> presenter;

    /**
     * The placeholder text of these two labels doubles as the "not chosen yet" marker:
     * onDoneClicked compares their text with select_date and select_time.
     */
    @BindView(R.id.tv_select_date)
    TextView tv_select_date;
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;
    @BindView(R.id.cb_noa)
    CheckBox cb_noa;
    @BindView(R.id.et_no_of_attempts)
    EditText et_no_of_attempts;
    @BindView(R.id.cb_send_sms_test)
    CheckBox cb_send_sms_test;
    @BindView(R.id.cb_remind_sms_test)
    CheckBox cb_remind_sms_test;
    @BindView(R.id.b_done)
    TextView b_done;
    /**
     * Same placeholder rule as the date and time labels, checked against select_start_date_time
     * and select_end_date_time.
     */
    @BindView(R.id.tv_select_start_time)
    TextView tv_select_start_time;
    @BindView(R.id.tv_select_end_time)
    TextView tv_select_end_time;
    /**
     * Hidden by setUp for offline tests, which use only the single date-and-time block.
     */
    @BindView(R.id.ll_cms_time)
    View ll_cms_time;
    @BindView(R.id.ll_offline_proprofs_time)
    View ll_offline_proprofs_time;
    @BindView(R.id.tv_testbook_info)
    TextView tv_testbook_info;
    @BindView(R.id.ll_noa)
    View ll_noa;

    @BindView(R.id.swToShowTestResult)
    SwitchCompat swToShowTestResult;
    @BindView(R.id.ll_test_result_settings)
    LinearLayout ll_test_result_settings;
    @BindView(R.id.rb_deadline)
    RadioButton rb_deadline;
    @BindView(R.id.rb_specific_date)
    RadioButton rb_specific_date;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.tv_on_specific_date)
    TextView tvOnSpecificDate;
    @BindView(R.id.tv_specific_date)
    TextView tv_specific_date;
    @BindView(R.id.ll_test_specific_time)
    LinearLayout ll_test_specific_time;
    @BindView(R.id.tvNote)
    TextView tvNote;

    private BatchBaseModel batchModel;
    private TestBaseModel testModel;
    /**
     * testDate holds the day and testTime the hour and minute; the two are always passed together
     * to presenter.isBeforeCurrentTime.
     */
    private Calendar testDate;
    private Calendar testTime;
    /**
     * Start, end and result date-times for the CLP_CMS and TB_CMS path; each is created lazily by
     * its apply*Date method when the arguments held none.
     */
    private Calendar startTime;
    private Calendar endTime;
    private Calendar resultTime;
    /**
     * Set once a value has been shown from the arguments or picked; in edit mode a false flag
     * makes the next time picker open at the current clock time, and makes submitTest resend the
     * stored start or end time.
     */
    private boolean startTimeSet = false;
    private boolean endTimeSet = false;
    private boolean resultTimeSet = false;
    /**
     * True when the arguments carried a result time; only then can showResultTimePicker fall back
     * to the current clock in edit mode.
     */
    private boolean hadResultTime = false;


    /**
     * -1 marks unlimited attempts (set when cb_noa is checked); 0 means no count was given, and
     * setUp writes the count into the field only when it is above 0.
     */
    private long numberOfAttempts = 0;
    private boolean isEditMode = false;

    public TestTimingsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TestTimingsFragment.
     */
    public static TestTimingsFragment newInstance(BatchBaseModel batchDetails, TestBaseModel test, Calendar date, Calendar time, Calendar startTime, Calendar endTime, Calendar resultTime, Boolean isInEditMode) {
        // test must not be null, because its getNumberOfAttempts is stored under PARAM_NOA and
        // later serves as the edit-mode minimum. isInEditMode is unboxed by putBoolean, so it must
        // not be null either. The Calendars go in as Serializable and may be null, which setUp
        // reads as "not chosen yet".
        TestTimingsFragment fragment = new TestTimingsFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_BATCH_DETAILS, batchDetails);
        args.putParcelable(PARAM_TEST, test);
        args.putSerializable(PARAM_DATE, date);
        args.putSerializable(PARAM_TIME, time);
        args.putSerializable(PARAM_START_TIME, startTime);
        args.putSerializable(PARAM_END_TIME, endTime);
        args.putSerializable(PARAM_RESULT_TIME, resultTime);
        args.putLong(PARAM_NOA, test.getNumberOfAttempts());
        args.putBoolean(PARAM_IS_EDIT, isInEditMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once when the host does not implement TestTimingsFragmentListener, since every
        // result of this screen is reported through it.
        if (context instanceof TestTimingsFragmentListener) {
            listener = (TestTimingsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound and the presenter injected here, so setUp and the click handlers can
        // rely on both.
        View view = inflater.inflate(R.layout.fragment_test_timings, container, false);
        bindViews(view);
        return view;
    }


    @Override
    public void onDestroy() {
        // The presenter is null if the view was never created.
        if (presenter != null) {
            presenter.onDetach();
        }
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.b_done)
    public void onDoneClicked() {
        // The first branch handles CLP_CMS and TB_CMS online tests, and the else branch handles
        // every other test. Each check shows one message and stops, so only the first failing rule
        // is reported.
        if (testModel.getTestType() == AppConstants.TestType.Online.getValue() &&
                (testModel.getOnlineTestType() == AppConstants.OnlineTestType.CLP_CMS.getValue() ||
                        testModel.getOnlineTestType() == AppConstants.OnlineTestType.TB_CMS.getValue())) {
            // The labels still show the placeholder only while no value has been picked or
            // restored in setUp.
            if (tv_select_start_time.getText().equals(getString(R.string.select_start_date_time)) ||
                    tv_select_end_time.getText().equals(getString(R.string.select_end_date_time))) {
                showMessage(getString(R.string.select_start_end_date_time));
            } else if (presenter.isPastTime(startTime)) {
                showToast(getString(R.string.test_start_time_should_be_after_current_time));
            } else if (presenter.isPastTime(endTime)) {
                showToast(getString(R.string.test_time_should_be_after_current_time));
            } else if (!presenter.isChronological(startTime, endTime)) {
                showToast(getString(R.string.end_time_should_after_start_time));
            } else if (!cb_noa.isChecked()) {
                if (TextUtils.isEmpty(et_no_of_attempts.getText().toString())) {
                    showMessage(getString(R.string.select_attempts));
                } else {
                    // TB_CMS tests have this field locked by setUp, so the user cannot change its
                    // text there.
                    long attemptInput = Long.parseLong(et_no_of_attempts.getText().toString());
                    // Zero and negative numbers fail isPositiveInteger, so at least one attempt is
                    // required.
                    if (!isPositiveInteger(attemptInput)) {
                        showToast(getString(R.string.minimum_attempts_alert));
                    } else if (isEditMode && attemptInput < numberOfAttempts) {
                        showToast(getString(R.string.minimum_attempts_message));
                    } else {
                        // Stored before the result checks, so the value stays in place even when a
                        // later result check fails.
                        numberOfAttempts = attemptInput;
                        // With results switched on, one of the two radios must be chosen. Deadline
                        // copies endTime as the result time. A specific date needs a picked
                        // resultTime and is refused when presenter.isChronological(resultTime,
                        // endTime) holds.
                        if (swToShowTestResult.isChecked()) {
                            if (rb_deadline.isChecked() || rb_specific_date.isChecked()) {
                                if (rb_deadline.isChecked()) {
                                    // Assigns the same Calendar object as endTime, not a copy, so
                                    // a later change to endTime is also seen through resultTime.
                                    this.resultTime = endTime;
                                    listener.setResultTime(this.resultTime);
                                }
                                if (rb_specific_date.isChecked()) {
                                    if (resultTime == null) {
                                        showToast(getString(R.string.select_result_date));
                                    } else if (presenter.isChronological(resultTime, endTime)) {
                                        showToast(getString(R.string.result_date_after_end_date_msg));
                                    } else {
                                        // good to go
                                        submitTest();
                                    }
                                } else {
                                    submitTest();
                                }
                            } else {
                                showToast(getString(R.string.select_result_date));
                            }
                        } else {
                            submitTest();
                        }
                    }
                }
            } else if (swToShowTestResult.isChecked()) {
                if (rb_deadline.isChecked() || rb_specific_date.isChecked()) {
                    if (rb_deadline.isChecked()) {
                        this.resultTime = endTime;
                        listener.setResultTime(this.resultTime);
                    }
                    if (rb_specific_date.isChecked()) {
                        if (resultTime == null) {
                            showToast(getString(R.string.select_result_date));
                        } else if (presenter.isChronological(resultTime, endTime)) {
                            showToast(getString(R.string.result_date_after_end_date_msg));
                        } else {
                            // good to go
                            submitTest();
                        }
                    } else {
                        submitTest();
                    }
                } else {
                    showToast(getString(R.string.select_result_date));
                }
            } else {
                submitTest();
            }
        } else {
            // Path for offline tests and for online tests other than CLP_CMS and TB_CMS, using the
            // same placeholder-text test as the start and end labels.
            if (tv_select_date.getText().equals(getString(R.string.select_date)) || tv_select_time.getText().equals(getString(R.string.select_time))) {
                showMessage(getString(R.string.select_date_time));
            } else {
                // testTime is non-null here because its label left the placeholder only after a
                // time was set. A past date-time blocks only online tests; an offline test in the
                // past is saved just like a future one.
                if (presenter.isBeforeCurrentTime(testDate, testTime.get(Calendar.HOUR_OF_DAY), testTime.get(Calendar.MINUTE))) {
                    if (testModel.getTestType() == AppConstants.TestType.Online.getValue()) {
                        showToast(getString(R.string.online_test_time_should_after_current_time));
                    } else {
                        // With results on and deadline chosen, the model's end time string becomes
                        // its result time.
                        if (swToShowTestResult.isChecked() && rb_deadline.isChecked()) {
                            testModel.setResultTime(testModel.getEndTime());
                        }
                        // Unlike submitTest, this path passes only the send-SMS choice and the
                        // model's result-SMS flag before onTestSaved.
                        testModel.setResultSMS(cb_remind_sms_test.isChecked() ? AppConstants.YesNo.YES.getValue() : AppConstants.YesNo.NO.getValue());
                        listener.setSendSms(cb_send_sms_test.isChecked());
                        listener.onTestSaved();
                    }
                } else {
                    if (swToShowTestResult.isChecked() && rb_deadline.isChecked()) {
                        testModel.setResultTime(testModel.getEndTime());
                    }
                    testModel.setResultSMS(cb_remind_sms_test.isChecked() ? AppConstants.YesNo.YES.getValue() : AppConstants.YesNo.NO.getValue());
                    listener.setSendSms(cb_send_sms_test.isChecked());
                    listener.onTestSaved();
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @OnCheckedChanged(R.id.cb_noa)
    public void onNoaCbClicked(CompoundButton buttonView, boolean isChecked) {
        // Checking sets the -1 unlimited marker and locks the field. The hint toast is skipped
        // when editing a test already saved as -1, which is the case where setUp checks the box
        // itself.
        if (isChecked) {
            if (!(isEditMode && numberOfAttempts == -1)) {
                showToast(getString(R.string.uncheck_to_set_attempts_limit));
            }
            et_no_of_attempts.setText(getString(R.string.unlimited));
            et_no_of_attempts.setEnabled(false);
            numberOfAttempts = -1;
        } else {
            // Unchecking the box resets the limit to 1, or in an edit to the saved count that the
            // edit-mode check rests on, and replaces the "unlimited" text with that number.
            numberOfAttempts = isEditMode ? getArguments().getLong(PARAM_NOA) : 1;
            et_no_of_attempts.setText("" + numberOfAttempts);
            et_no_of_attempts.setEnabled(true);
        }
    }

    @OnClick(R.id.tv_select_date)
    public void onSelectDateClicked() {
        // Reopens at the previously chosen day, if there is one. Offline tests cannot be dated
        // before the batch's created date, which the presenter parses.
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        if (this.testDate != null) {
            datePickerFragment.setDate(this.testDate.get(Calendar.YEAR), this.testDate.get(Calendar.MONTH), this.testDate.get(Calendar.DATE));
        }
        if (testModel.getTestType() == AppConstants.TestType.Offline.getValue()) {
            datePickerFragment.setMinDate(presenter.parseDate(batchModel.getCreatedDate()));
        }
        datePickerFragment.setListener(this::applyTestDate);
        datePickerFragment.show(getChildFragmentManager(), DatePickerFragment.TAG);
    }

    @OnClick(R.id.tv_select_end_time)
    public void onSelectEndDateClicked() {
        // First step of a two-step pick: the date picker opens at endTime's day, and applyEndDate
        // then opens the time picker.
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        if (endTime != null) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(this.endTime.getTimeInMillis());
            datePickerFragment.setDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DATE));
        }
        datePickerFragment.setListener(this::applyEndDate);
        datePickerFragment.show(getChildFragmentManager(), DatePickerFragment.TAG);
    }

    @OnClick(R.id.tv_select_start_time)
    public void onSelectStartDateClicked() {
        // Same two-step flow for the start: the date is picked here, then applyStartDate opens
        // showStartTimePicker.
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        if (startTime != null) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(this.startTime.getTimeInMillis());
            datePickerFragment.setDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DATE));
        }
        datePickerFragment.setListener(this::applyStartDate);
        datePickerFragment.show(getChildFragmentManager(), DatePickerFragment.TAG);
    }

    @OnClick(R.id.tv_select_time)
    public void onSelectTimeClicked() {
        // A time is refused until a date exists, because applyTestTime passes testDate to
        // isBeforeCurrentTime.
        if (testDate == null) {
            showMessage(getString(R.string.select_date_first));
        } else {
            TimePickerFragment timePickerFragment = new TimePickerFragment();
            if (testTime != null) {
                timePickerFragment.setTime(this.testTime.get(Calendar.HOUR_OF_DAY), this.testTime.get(Calendar.MINUTE), false);
            }
            timePickerFragment.setListener(this::applyTestTime);
            timePickerFragment.show(getChildFragmentManager(), TimePickerFragment.TAG);
        }
    }

    @OnClick(R.id.tv_select_result_date)
    public void onSelectResultDate() {
        // Same two-step flow for the result date-time, ending in applyResultTime.
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        if (resultTime != null) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(this.resultTime.getTimeInMillis());
            datePickerFragment.setDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DATE));
        }
        datePickerFragment.setListener(this::applyResultDate);
        datePickerFragment.show(getChildFragmentManager(), DatePickerFragment.TAG);
    }

    @OnCheckedChanged(R.id.cb_send_sms_test)
    public void onSendSmsCheck(CompoundButton compoundButton, boolean isChecked) {
        // Only turning the box off gives feedback; turning it on is silent.
        if (!isChecked) {
            showToast(getString(R.string.sms_will_not_be_sent));
        }
    }

    /**
     * Only the date fields change, and hour and minute keep their old values (or the current clock
     * for a fresh instance) until applyEndTime runs. For example, day 10 at 14:30 becomes day 12
     * at 14:30. Nothing reaches the listener until the time is picked.
     */
    private void applyEndDate(int year, int month, int dayOfMonth) {
        if (endTime == null) {
            endTime = Calendar.getInstance();
        }
        endTime.set(Calendar.YEAR, year);
        endTime.set(Calendar.MONTH, month);
        endTime.set(Calendar.DATE, dayOfMonth);
        showEndTimePicker();
    }

    /**
     * Same as applyEndDate for resultTime; the listener hears of it only after applyResultTime.
     */
    private void applyResultDate(int year, int month, int dayOfMonth) {
        if (resultTime == null) {
            resultTime = Calendar.getInstance();
        }
        resultTime.set(Calendar.YEAR, year);
        resultTime.set(Calendar.MONTH, month);
        resultTime.set(Calendar.DATE, dayOfMonth);
        showResultTimePicker();
    }

    /**
     * Same as applyEndDate for startTime; the listener hears of it only after applyStartTime.
     */
    private void applyStartDate(int year, int month, int dayOfMonth) {
        if (startTime == null) {
            startTime = Calendar.getInstance();
        }
        startTime.set(Calendar.YEAR, year);
        startTime.set(Calendar.MONTH, month);
        startTime.set(Calendar.DATE, dayOfMonth);
        showStartTimePicker();
    }

    /**
     * In edit mode, the first call while startTimeSet is false opens at the current clock time and
     * sets the flag. Later calls, and every call outside edit mode, open at startTime's own hour
     * and minute.
     */
    private void showStartTimePicker() {
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        if (startTime != null) {
            Calendar instance = Calendar.getInstance();
            if (isEditMode) {
                if (!startTimeSet) {
                    startTimeSet = true;
                } else {
                    instance.setTimeInMillis(startTime.getTimeInMillis());
                }
            } else {
                instance.setTimeInMillis(startTime.getTimeInMillis());
            }
            timePickerFragment.setTime(instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), false);
        }

        timePickerFragment.setListener(this::applyStartTime);
        timePickerFragment.show(getChildFragmentManager(), TimePickerFragment.TAG);
    }

    /**
     * startTime is non-null here because applyStartDate creates it before opening this picker. The
     * full value goes to the listener at once, and the label uses getDateTimeText, while setUp
     * uses getFormattedDateTime.
     */
    private void applyStartTime(int hour, int minute) {
        startTime.set(Calendar.HOUR_OF_DAY, hour);
        startTime.set(Calendar.MINUTE, minute);
        listener.setStartTime(startTime);
        tv_select_start_time.setText(presenter.getDateTimeText(startTime));
    }

    /**
     * Mirrors showStartTimePicker, using endTimeSet.
     */
    private void showEndTimePicker() {
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        if (endTime != null) {
            Calendar instance = Calendar.getInstance();
            if (isEditMode) {
                if (!endTimeSet) {
                    endTimeSet = true;
                } else {
                    instance.setTimeInMillis(endTime.getTimeInMillis());
                }
            } else {
                instance.setTimeInMillis(endTime.getTimeInMillis());
            }
            timePickerFragment.setTime(instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), false);
        }
        timePickerFragment.setListener(this::applyEndTime);
        timePickerFragment.show(getChildFragmentManager(), TimePickerFragment.TAG);
    }

    /**
     * endTime exists here because applyEndDate creates it before this picker opens. The listener
     * gets it at once.
     */
    private void applyEndTime(int hour, int minute) {
        endTime.set(Calendar.HOUR_OF_DAY, hour);
        endTime.set(Calendar.MINUTE, minute);
        listener.setEndTime(endTime);
        tv_select_end_time.setText(presenter.getDateTimeText(endTime));
    }

    /**
     * Unlike start and end, the current-clock fallback also needs hadResultTime, so an edit that
     * began with no result time always opens at resultTime's own hour and minute.
     */
    private void showResultTimePicker() {
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        if (resultTime != null) {
            Calendar instance = Calendar.getInstance();
            if (isEditMode) {
                if (hadResultTime && !resultTimeSet) {
                    resultTimeSet = true;
                } else {
                    instance.setTimeInMillis(resultTime.getTimeInMillis());
                }
            } else {
                instance.setTimeInMillis(resultTime.getTimeInMillis());
            }
            timePickerFragment.setTime(instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), false);
        }
        timePickerFragment.setListener(this::applyResultTime);
        timePickerFragment.show(getChildFragmentManager(), TimePickerFragment.TAG);
    }

    /**
     * Only the specific-date label is updated; the radio choice is left as it is.
     */
    private void applyResultTime(int hour, int minute) {
        resultTime.set(Calendar.HOUR_OF_DAY, hour);
        resultTime.set(Calendar.MINUTE, minute);
        listener.setResultTime(resultTime);
        tv_specific_date.setText(presenter.getDateTimeText(resultTime));
    }

    /**
     * Tests the decimal text of the number against a pattern that allows no sign and no leading
     * zero. For example, 5 gives "5" and passes, 0 gives "0" and fails, and -3 gives "-3" and
     * fails.
     */
    public static boolean isPositiveInteger(long number) {
        Pattern pattern = Pattern.compile("[1-9][0-9]*", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(String.valueOf(number));
        return matcher.matches();
    }

    /**
     * Reported to the listener right away, unlike the start and end flow, which waits for the
     * time.
     */
    private void applyTestDate(int year, int month, int dayOfMonth) {
        if (testDate == null) {
            testDate = Calendar.getInstance();
        }
        testDate.set(Calendar.YEAR, year);
        testDate.set(Calendar.MONTH, month);
        testDate.set(Calendar.DATE, dayOfMonth);
        listener.setTestDate(testDate);
        updateDateText();
    }

    /**
     * testTime is created before the check, so it can exist even when the pick is refused, keeping
     * its old hour and minute. A past time on an online test is refused and the picker reopens at
     * once through onSelectTimeClicked.
     */
    private void applyTestTime(int hour, int minute) {
        if (testTime == null) {
            testTime = Calendar.getInstance();
        }
        if (presenter.isBeforeCurrentTime(testDate, hour, minute) && testModel.getTestType() == AppConstants.TestType.Online.getValue()) {
            showToast(getString(R.string.online_test_time_should_after_current_time));
            onSelectTimeClicked();
        } else {
            testTime.set(Calendar.HOUR_OF_DAY, hour);
            testTime.set(Calendar.MINUTE, minute);
            listener.setTestTime(testTime);
            updateTimeText();
        }
    }

    /**
     * Views are bound before injection, and the presenter exists only after inject. onAttach
     * must therefore come last.
     */
    private void bindViews(View view) {
        setUnbinder(ButterKnife.bind(this, view));
        getFragmentComponent().inject(this);
        presenter.onAttach(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setUp(View view) {
        // Without arguments the method returns early, and the views keep their layout defaults.
        if (getArguments() != null) {
            batchModel = getArguments().getParcelable(PARAM_BATCH_DETAILS);
            testModel = getArguments().getParcelable(PARAM_TEST);
            testDate = (Calendar) getArguments().getSerializable(PARAM_DATE);
            testTime = (Calendar) getArguments().getSerializable(PARAM_TIME);
            startTime = (Calendar) getArguments().getSerializable(PARAM_START_TIME);
            endTime = (Calendar) getArguments().getSerializable(PARAM_END_TIME);
            resultTime = (Calendar) getArguments().getSerializable(PARAM_RESULT_TIME);
            // Recorded before any picker can create a result time, so it reflects only what the
            // arguments carried.
            hadResultTime = resultTime != null;
            numberOfAttempts = getArguments().getLong(PARAM_NOA);
            isEditMode = getArguments().getBoolean(PARAM_IS_EDIT, false);
        } else {
            return;
        }

        // For online tests, restores the start, end and result labels, which also sets the
        // matching *Set flags. The single date-and-time block is shown only for PRO_PROFS.
        if (testModel.getTestType() == AppConstants.TestType.Online.getValue()) {
            if (startTime != null) {
                updateStartTimeText();
            }
            if (endTime != null) {
                updateEndTimeText();
            }

            if (resultTime != null) {
                updateResultDateText();
            }

            ll_offline_proprofs_time.setVisibility(ObjectUtils.toVisibility(testModel.getOnlineTestType() == AppConstants.OnlineTestType.PRO_PROFS.getValue()));
            // TB_CMS locks the field at 1 and hides cb_noa; the count check below can still
            // overwrite that text with a saved positive count.
            if (testModel.getOnlineTestType() == AppConstants.OnlineTestType.TB_CMS.getValue()) {
                et_no_of_attempts.setEnabled(false);
                et_no_of_attempts.setText("1");
                cb_noa.setVisibility(View.GONE);
                tv_testbook_info.setVisibility(View.VISIBLE);
            }
        } else {
            // Offline tests use only the single date-and-time block, restored from the arguments
            // when present.
            ll_cms_time.setVisibility(View.GONE);
            ll_offline_proprofs_time.setVisibility(View.VISIBLE);
            if (testDate != null) {
                updateDateText();
            }
            if (testTime != null) {
                updateTimeText();
            }
        }
        // A saved unlimited count in edit mode stays unlimited: checking the box runs
        // onNoaCbClicked, which writes the unlimited text and keeps -1, and disabling it stops the
        // user from unchecking it.
        if (isEditMode && numberOfAttempts == -1) {
            cb_noa.setEnabled(false);
            cb_noa.setChecked(true);
            et_no_of_attempts.setEnabled(false);
        } else if (numberOfAttempts > 0) {
            et_no_of_attempts.setText("" + numberOfAttempts);
        }

        // The send-SMS box starts from the data manager's stored setting rather than from the test
        // model.
        cb_send_sms_test.setChecked(ObjectUtils.isTrue(presenter.getDataManager().getSendSmsSetting()));

        setupResultSettings(testModel);

        // label_next appears only for new offline tests when the presenter enables a further step;
        // every other case shows assign_test.
        if (presenter.isNextStepEnabled() && testModel.getTestType() == AppConstants.TestType.Offline.getValue() && !isEditMode) {
            b_done.setText(R.string.label_next);
        } else {
            b_done.setText(R.string.assign_test);
        }


    }

    /**
     * Sets the result switch, radios and remind-SMS box from the model, then attaches listeners
     * that keep baseTest's result check and the host's result time in step with the UI. The radios
     * and the specific-date panel apply only when isCombinationFeatureVisible is true.
     */
    @SuppressLint("SetTextI18n")
    private void setupResultSettings(TestBaseModel baseTest) {
        /*
        Following Condition decides whether tutor is creating
        a combination of test result visible to student plus
        available for practice or just result feature
         */
        boolean isCombinationFeatureVisible = baseTest.getTestType() ==
                AppConstants.TestType.Online.getValue()
                && (baseTest.getOnlineTestType() ==
                AppConstants.OnlineTestType.CLP_CMS.getValue() ||
                baseTest.getOnlineTestType() ==
                        AppConstants.OnlineTestType.TB_CMS.getValue());

        // The note is hidden only for TB_CMS online tests.
        tvNote.setVisibility(ObjectUtils.toVisibility(baseTest.getOnlineTestType() !=
                AppConstants.OnlineTestType.TB_CMS.getValue()));

        if (isCombinationFeatureVisible) {
            swToShowTestResult.setText(getString(R.string.fragment_test_timings_sw_test_result_text));
            tvNote.setText(R.string.result_combination_msg);
        } else {
            swToShowTestResult.setText(R.string.show_rank);
            tvNote.setText(R.string.push_toggle_to_give_rank);
        }

        // 1 shows results and 0 hides them; any other value leaves the layout defaults untouched.
        switch (baseTest.getResultCheck()) {
            case 1:
                swToShowTestResult.setChecked(true);
                cb_remind_sms_test.setEnabled(true);
                if (isCombinationFeatureVisible) {
                    ll_test_result_settings.setVisibility(View.VISIBLE);
                    // These setChecked calls run before the radio listeners are attached below, so
                    // they neither notify the host nor clear the other radio. A result time equal
                    // to the end time string, ignoring case, shows as deadline; any other
                    // non-empty value shows as a specific date; an empty one checks neither.
                    if (!TextUtils.isEmpty(baseTest.getResultTime())) {
                        if (baseTest.getResultTime().equalsIgnoreCase(
                                baseTest.getEndTime())) {
                            rb_deadline.setChecked(true);
                        } else {
                            rb_specific_date.setChecked(true);
                            ll_test_specific_time.setVisibility(View.VISIBLE);
                            if (resultTime != null) {
                                tv_specific_date.setText(presenter.getDateTimeText(resultTime));
                            }
                        }
                    }
                }

                // The remind box follows the model's saved result-SMS flag, not a default.
                cb_remind_sms_test.setChecked(baseTest.getResultSMS() == AppConstants.YesNo.YES.getValue());
                break;
            case 0:
                swToShowTestResult.setChecked(false);
                cb_remind_sms_test.setChecked(false);
                cb_remind_sms_test.setEnabled(false);
                break;
            default:
                break;
        }

        // Attached after the initial setChecked, so setup does not run it. Turning it on checks
        // the remind box and, with no saved result time, picks deadline, whose own listener then
        // reports endTime or unchecks itself when endTime is null. Turning it off writes NO into
        // the model and hides the settings.
        swToShowTestResult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb_remind_sms_test.setEnabled(true);
                    cb_remind_sms_test.setChecked(true);
                    if (isCombinationFeatureVisible) {
                        ll_test_result_settings.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(baseTest.getResultTime())) {
                            rb_deadline.setChecked(true);
                        } else {
                            rb_specific_date.setChecked(true);
                            ll_test_specific_time.setVisibility(View.VISIBLE);
                            if (resultTime != null) {
                                tv_specific_date.setText(presenter.getDateTimeText(resultTime));
                            }
                        }
                    }
                    baseTest.setResultCheck(AppConstants.YesNo.YES.getValue());
                } else {
                    cb_remind_sms_test.setChecked(false);
                    cb_remind_sms_test.setEnabled(false);
                    baseTest.setResultCheck(AppConstants.YesNo.NO.getValue());
                    ll_test_result_settings.setVisibility(View.GONE);
                }
            }
        });

        // The label acts as part of the deadline radio.
        tvDeadline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_deadline.setChecked(true);
            }
        });

        // Deadline needs an end time; without one the radio is unchecked again and a message is
        // shown. Otherwise it clears the other radio itself and reports endTime as the result
        // time.
        rb_deadline.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                if (endTime == null) {
                    rb_deadline.setChecked(false);
                    showToast(getString(R.string.select_valid_date));
                } else {
                    rb_specific_date.setChecked(false);
                    listener.setResultTime(endTime);
                }
            }
        });

        // The label acts as part of the specific-date radio.
        tvOnSpecificDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_specific_date.setChecked(true);
            }
        });

        // The specific-date panel is visible only while this radio is checked, and choosing it
        // clears deadline.
        rb_specific_date.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                ll_test_specific_time.setVisibility(View.VISIBLE);
                rb_deadline.setChecked(false);
            } else {
                ll_test_specific_time.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Used both after a pick and when restoring from the arguments in setUp.
     */
    private void updateDateText() {
        tv_select_date.setText(presenter.getDateText(testDate));
    }

    /**
     * Called only from setUp. Setting endTimeSet here makes the edit-mode time picker open at the
     * stored value and stops submitTest from resending it.
     */
    private void updateEndTimeText() {
        tv_select_end_time.setText(presenter.getFormattedDateTime(endTime));
        if (!endTimeSet) {
            endTimeSet = true;
        }
    }

    /**
     * Same role as updateEndTimeText for the result time and resultTimeSet.
     */
    private void updateResultDateText() {
        tv_specific_date.setText(presenter.getFormattedDateTime(resultTime));
        if (!resultTimeSet) {
            resultTimeSet = true;
        }
    }

    /**
     * Same role as updateEndTimeText for the start time and startTimeSet.
     */
    private void updateStartTimeText() {
        tv_select_start_time.setText(presenter.getFormattedDateTime(startTime));
        if (!startTimeSet) {
            startTimeSet = true;
        }
    }

    /**
     * In edit mode, the start and end times are resent only while their flags are still false. The
     * result time is sent only when the model's result check is YES, which the switch listener
     * keeps current.
     */
    private void submitTest() {

        if (isEditMode) {
            if (!endTimeSet) {
                listener.setEndTime(endTime);
            }
            if (!startTimeSet) {
                listener.setStartTime(startTime);
            }
            if (testModel.getResultCheck() == AppConstants.YesNo.YES.getValue()) {
                listener.setResultCheck(AppConstants.YesNo.YES.getValue());
                listener.setResultTime(resultTime);
            } else {
                listener.setResultCheck(AppConstants.YesNo.NO.getValue());
            }
        }

        // -1 here means unlimited attempts.
        listener.setNumberOfAttempts(numberOfAttempts);
        listener.setSendSms(cb_send_sms_test.isChecked());
        // The remind choice is written into the model and also reported to the host.
        testModel.setResultSMS(cb_remind_sms_test.isChecked() ? AppConstants.YesNo.YES.getValue() : AppConstants.YesNo.NO.getValue());
        listener.setRemindSms(cb_remind_sms_test.isChecked());
        listener.onTestSaved();
    }

    private void updateTimeText() {
        tv_select_time.setText(presenter.getTimeText(testTime));
    }

    /**
     * Implemented by the host activity. The Calendar setters receive this fragment's own fields,
     * not copies, so later picks change objects the host already holds.
     */
    public interface TestTimingsFragmentListener {
        void setEndTime(Calendar calendar);

        void setTestDate(Calendar calendar);

        void setTestTime(Calendar calendar);

        void onTestSaved();

        void setSendSms(boolean sendSms);

        void setNumberOfAttempts(long noa);

        void setRemindSms(boolean remindSms);

        void setResultTime(Calendar calendar);

        void setStartTime(Calendar calendar);

        void setResultCheck(int resultCheck);
    }
}
