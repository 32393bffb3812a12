/*
 * Wires the compose screen's views into CreateMessageActivity's fields and connects four of them
 * to its handlers. The constructor resolves each id against source and throws
 * IllegalStateException if a view is absent or of the wrong type. It keeps its own reference to
 * each view that gets a listener. unbind may run only once: it nulls the activity's fields, then
 * removes those listeners through the kept references.
 */
package co.valmera.app.ui.tutor.composemessage;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.lzyzsd.circleprogress.DonutProgress;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CreateMessageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  public CreateMessageActivity target;

  /**
   * The four view references below exist so unbind can detach listeners after the activity's
   * fields are cleared; viewRecyclerParent has no activity field at all.
   */
  public View viewMessage;

  public View viewAddRecipient;

  public View viewAttach;

  public View viewRecyclerParent;

  /**
   * Silences lint's ClickableViewAccessibility check, which flags the touch listener set on
   * et_message below.
   */
  @SuppressLint("ClickableViewAccessibility")
  public CreateMessageActivity_ViewBinding(final CreateMessageActivity target, View source) {
    this.target = target;

    View view;
    target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
    target.rl_recipients = Utils.findRequiredViewAsType(source, R.id.rl_recipients, "field 'rl_recipients'", RelativeLayout.class);
    target.rv_recipients = Utils.findRequiredViewAsType(source, R.id.rv_recipients, "field 'rv_recipients'", RecyclerView.class);
    target.tv_type_msg = Utils.findRequiredViewAsType(source, R.id.tv_type_msg, "field 'tv_type_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_message, "field 'et_message' and method 'onEditMessageTouched'");
    target.et_message = Utils.castView(view, R.id.et_message, "field 'et_message'", EditText.class);
    viewMessage = view;
    // A plain touch listener, not debounced, so every MotionEvent of a gesture reaches
    // onEditMessageTouched. Its boolean return decides whether the event is consumed; returning
    // true keeps the EditText from handling that event itself.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onEditMessageTouched(v, event);
      }
    });
    target.rv_attachments_photos = Utils.findRequiredViewAsType(source, R.id.rv_attachments_photos, "field 'rv_attachments_photos'", RecyclerView.class);
    target.rv_attachments_docs = Utils.findRequiredViewAsType(source, R.id.rv_attachments_docs, "field 'rv_attachments_docs'", RecyclerView.class);
    target.rv_attachments_audio = Utils.findRequiredViewAsType(source, R.id.rv_attachments_audio, "field 'rv_attachments_audio'", RecyclerView.class);
    target.rv_attachments_prefilled = Utils.findRequiredViewAsType(source, R.id.rv_attachments_prefilled, "field 'rv_attachments_prefilled'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_recipient, "field 'iv_add_recipient' and method 'onAddRecipientsClicked'");
    target.iv_add_recipient = Utils.castView(view, R.id.iv_add_recipient, "field 'iv_add_recipient'", ImageView.class);
    viewAddRecipient = view;
    // A repeat click arriving before this debouncing listener re-enables itself on the main thread
    // is ignored, so a quick double tap runs onAddRecipientsClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddRecipientsClicked();
      }
    });
    target.cb_send_sms = Utils.findRequiredViewAsType(source, R.id.cb_send_sms, "field 'cb_send_sms'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_attach, "field 'll_attach' and method 'onAttachClicked'");
    // Stored as a plain View with no castView check, so a view of any type with this id is
    // accepted.
    target.ll_attach = view;
    viewAttach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttachClicked();
      }
    });
    // Also bound as an untyped View, without a type check.
    target.ll_sms_progress = Utils.findRequiredView(source, R.id.ll_sms_progress, "field 'll_sms_progress'");
    target.donut_progress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donut_progress'", DonutProgress.class);
    target.tv_recipient_label = Utils.findRequiredViewAsType(source, R.id.tv_recipient_label, "field 'tv_recipient_label'", TextView.class);
    target.selected_text = Utils.findRequiredViewAsType(source, R.id.selected_text, "field 'selected_text'", TextView.class);
    target.card_recipients = Utils.findRequiredViewAsType(source, R.id.card_recipients, "field 'card_recipients'", CardView.class);
    // The field name differs from the layout id: info_btn is bound from iv_info.
    target.info_btn = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'info_btn'", ImageView.class);
    // Only a click handler is attached here, with no field, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.rl_recycler_parent, "method 'onEmptySpaceClicked'");
    viewRecyclerParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptySpaceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreateMessageActivity target = this.target;
    // Guards against a second unbind, which would otherwise throw NullPointerException on the
    // already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nested_scroll_view = null;
    target.rl_recipients = null;
    target.rv_recipients = null;
    target.tv_type_msg = null;
    target.et_message = null;
    target.rv_attachments_photos = null;
    target.rv_attachments_docs = null;
    target.rv_attachments_audio = null;
    target.rv_attachments_prefilled = null;
    target.iv_add_recipient = null;
    target.cb_send_sms = null;
    target.ll_attach = null;
    target.ll_sms_progress = null;
    target.donut_progress = null;
    target.tv_recipient_label = null;
    target.selected_text = null;
    target.card_recipients = null;
    target.info_btn = null;

    // et_message got a touch listener rather than a click listener, so that is the one cleared
    // here.
    viewMessage.setOnTouchListener(null);
    viewMessage = null;
    viewAddRecipient.setOnClickListener(null);
    viewAddRecipient = null;
    viewAttach.setOnClickListener(null);
    viewAttach = null;
    viewRecyclerParent.setOnClickListener(null);
    viewRecyclerParent = null;
  }
}
