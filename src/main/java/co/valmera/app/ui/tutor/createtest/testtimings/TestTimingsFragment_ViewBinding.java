/*
 * Wires a TestTimingsFragment to its layout: the constructor looks up each required view under
 * source, stores it in the fragment's field and attaches a handler that calls the matching
 * fragment method. Clicks go through DebouncingOnClickListener, while the attempts and send-SMS
 * checkboxes forward every checked change with the button and its new state. Views that got a
 * listener are also kept in this object's fields so unbind can detach them. unbind runs once after
 * construction: it clears the fragment's view fields, detaches every listener and nulls the stored
 * views, and a second call throws.
 */
package co.valmera.app.ui.tutor.createtest.testtimings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

/**
 * Binds TestTimingsFragment's views, its click handlers and its two checkbox handlers; unbind
 * nulls the views and clears the listeners.
 */
public class TestTimingsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null after unbind, which is how a repeated unbind is detected.
   */
  public TestTimingsFragment target;

  /**
   * Kept only so unbind can remove this row's click listener; the other View fields below serve
   * the same purpose for their views.
   */
  public View selectDateView;

  public View selectTimeView;

  public View noaView;

  public View sendSmsView;

  public View doneView;

  public View selectStartTimeView;

  public View selectEndTimeView;

  public View selectResultDateView;

  /**
   * Every lookup uses a findRequired call, so a layout missing any of these ids throws here, with
   * the description string naming the field or method that needed it.
   */
  public TestTimingsFragment_ViewBinding(final TestTimingsFragment target, View source) {
    this.target = target;

    // Reused for each lookup that both sets a field and attaches a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tv_select_date' and method 'onSelectDateClicked'");
    target.tv_select_date = Utils.castView(view, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    selectDateView = view;
    // DebouncingOnClickListener passes a click on to doClick only while it is enabled, so close
    // repeat taps may be ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tv_select_time' and method 'onSelectTimeClicked'");
    target.tv_select_time = Utils.castView(view, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_noa, "field 'cb_noa' and method 'onNoaCbClicked'");
    target.cb_noa = Utils.castView(view, R.id.cb_noa, "field 'cb_noa'", CheckBox.class);
    noaView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onNoaCbClicked(buttonView, isChecked);
      }
    });
    // Bound without a handler; findRequiredViewAsType does the lookup and the cast in one call.
    target.et_no_of_attempts = Utils.findRequiredViewAsType(source, R.id.et_no_of_attempts, "field 'et_no_of_attempts'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_send_sms_test, "field 'cb_send_sms_test' and method 'onSendSmsCheck'");
    target.cb_send_sms_test = Utils.castView(view, R.id.cb_send_sms_test, "field 'cb_send_sms_test'", CheckBox.class);
    sendSmsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSendSmsCheck(buttonView, isChecked);
      }
    });
    target.cb_remind_sms_test = Utils.findRequiredViewAsType(source, R.id.cb_remind_sms_test, "field 'cb_remind_sms_test'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.b_done, "field 'b_done' and method 'onDoneClicked'");
    // Stored as a TextView, so the view under this id must be a TextView or a subclass such as
    // Button.
    target.b_done = Utils.castView(view, R.id.b_done, "field 'b_done'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_start_time, "field 'tv_select_start_time' and method 'onSelectStartDateClicked'");
    target.tv_select_start_time = Utils.castView(view, R.id.tv_select_start_time, "field 'tv_select_start_time'", TextView.class);
    selectStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectStartDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_end_time, "field 'tv_select_end_time' and method 'onSelectEndDateClicked'");
    target.tv_select_end_time = Utils.castView(view, R.id.tv_select_end_time, "field 'tv_select_end_time'", TextView.class);
    selectEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectEndDateClicked();
      }
    });
    // Stored as plain View with no cast, so any view type under these ids fits.
    target.ll_cms_time = Utils.findRequiredView(source, R.id.ll_cms_time, "field 'll_cms_time'");
    target.ll_offline_proprofs_time = Utils.findRequiredView(source, R.id.ll_offline_proprofs_time, "field 'll_offline_proprofs_time'");
    target.tv_testbook_info = Utils.findRequiredViewAsType(source, R.id.tv_testbook_info, "field 'tv_testbook_info'", TextView.class);
    target.ll_noa = Utils.findRequiredView(source, R.id.ll_noa, "field 'll_noa'");
    target.swToShowTestResult = Utils.findRequiredViewAsType(source, R.id.swToShowTestResult, "field 'swToShowTestResult'", SwitchCompat.class);
    // Unlike the plain View containers above, this one is cast to LinearLayout, so the layout must
    // declare it as one.
    target.ll_test_result_settings = Utils.findRequiredViewAsType(source, R.id.ll_test_result_settings, "field 'll_test_result_settings'", LinearLayout.class);
    target.rb_deadline = Utils.findRequiredViewAsType(source, R.id.rb_deadline, "field 'rb_deadline'", RadioButton.class);
    target.rb_specific_date = Utils.findRequiredViewAsType(source, R.id.rb_specific_date, "field 'rb_specific_date'", RadioButton.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    target.tvOnSpecificDate = Utils.findRequiredViewAsType(source, R.id.tv_on_specific_date, "field 'tvOnSpecificDate'", TextView.class);
    target.tv_specific_date = Utils.findRequiredViewAsType(source, R.id.tv_specific_date, "field 'tv_specific_date'", TextView.class);
    target.ll_test_specific_time = Utils.findRequiredViewAsType(source, R.id.ll_test_specific_time, "field 'll_test_specific_time'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    // This view gets a handler but no fragment field, so it is reached only through
    // selectResultDateView.
    view = Utils.findRequiredView(source, R.id.tv_select_result_date, "method 'onSelectResultDate'");
    selectResultDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectResultDate();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared before any view is touched.
    TestTimingsFragment target = this.target;
    // A second unbind throws here instead of touching a fragment it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_date = null;
    target.tv_select_time = null;
    target.cb_noa = null;
    target.et_no_of_attempts = null;
    target.cb_send_sms_test = null;
    target.cb_remind_sms_test = null;
    target.b_done = null;
    target.tv_select_start_time = null;
    target.tv_select_end_time = null;
    target.ll_cms_time = null;
    target.ll_offline_proprofs_time = null;
    target.tv_testbook_info = null;
    target.ll_noa = null;
    target.swToShowTestResult = null;
    target.ll_test_result_settings = null;
    target.rb_deadline = null;
    target.rb_specific_date = null;
    target.tvDeadline = null;
    target.tvOnSpecificDate = null;
    target.tv_specific_date = null;
    target.ll_test_specific_time = null;
    target.tvNote = null;

    // Each listener is detached before its stored view is nulled, because the view is needed to
    // reach its listener slot; the reverse order would throw a NullPointerException.
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    ((CompoundButton) noaView).setOnCheckedChangeListener(null);
    noaView = null;
    ((CompoundButton) sendSmsView).setOnCheckedChangeListener(null);
    sendSmsView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    selectStartTimeView.setOnClickListener(null);
    selectStartTimeView = null;
    selectEndTimeView.setOnClickListener(null);
    selectEndTimeView = null;
    selectResultDateView.setOnClickListener(null);
    selectResultDateView = null;
  }
}
