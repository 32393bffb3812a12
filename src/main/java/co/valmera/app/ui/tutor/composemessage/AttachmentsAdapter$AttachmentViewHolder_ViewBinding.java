/*
 * Binds the attachment row's views to the holder's fields and routes their clicks to its handlers
 * under ButterKnife's Unbinder contract. The constructor looks up each view in source and stores
 * it on the target. For each clickable view it also keeps its own reference, which unbind uses to
 * detach the listener after the target's fields are cleared. Construction comes first, and unbind
 * may run only once.
 */
package co.valmera.app.ui.tutor.composemessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class AttachmentsAdapter$AttachmentViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  public AttachmentsAdapter.AttachmentViewHolder target;

  /**
   * The view references below let unbind still reach each clickable view after the holder's fields
   * are nulled.
   */
  public View viewAttachment;

  public View viewRemoveAttachment;

  public View viewDownloadAttachment;

  /**
   * ll_options has no field on the holder, so this is the only reference through which its
   * listener can be removed.
   */
  public View viewOptions;

  public AttachmentsAdapter$AttachmentViewHolder_ViewBinding(final AttachmentsAdapter.AttachmentViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent
    // from source, so a layout without the view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_attachment, "field 'iv_attachment' and method 'onAttachmentImageClicked'");
    target.iv_attachment = Utils.castView(view, R.id.iv_attachment, "field 'iv_attachment'", ImageView.class);
    viewAttachment = view;
    // A second tap arriving before the debouncing listener re-enables itself on the main thread is
    // ignored, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttachmentImageClicked();
      }
    });
    target.iv_attachment_type = Utils.findRequiredViewAsType(source, R.id.iv_attachment_type, "field 'iv_attachment_type'", ImageView.class);
    target.tv_attachment = Utils.findRequiredViewAsType(source, R.id.tv_attachment, "field 'tv_attachment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_remove_attachment, "field 'iv_remove_attachment' and method 'onRemoveAttachmentClicked'");
    target.iv_remove_attachment = Utils.castView(view, R.id.iv_remove_attachment, "field 'iv_remove_attachment'", ImageView.class);
    viewRemoveAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveAttachmentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download_attachment, "field 'iv_download_attachment' and method 'onAttachmentDownloadClicked'");
    target.iv_download_attachment = Utils.castView(view, R.id.iv_download_attachment, "field 'iv_download_attachment'", ImageView.class);
    viewDownloadAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttachmentDownloadClicked();
      }
    });
    target.pb_downloading = Utils.findRequiredViewAsType(source, R.id.pb_downloading, "field 'pb_downloading'", ProgressBar.class);
    // Taps on the options area run the same handler as taps on the thumbnail.
    view = Utils.findRequiredView(source, R.id.ll_options, "method 'onAttachmentImageClicked'");
    viewOptions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttachmentImageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AttachmentsAdapter.AttachmentViewHolder target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_attachment = null;
    target.iv_attachment_type = null;
    target.tv_attachment = null;
    target.iv_remove_attachment = null;
    target.iv_download_attachment = null;
    target.pb_downloading = null;

    // Removing the listeners drops the anonymous classes, which hold the final target, so the
    // views stop referencing the holder.
    viewAttachment.setOnClickListener(null);
    viewAttachment = null;
    viewRemoveAttachment.setOnClickListener(null);
    viewRemoveAttachment = null;
    viewDownloadAttachment.setOnClickListener(null);
    viewDownloadAttachment = null;
    viewOptions.setOnClickListener(null);
    viewOptions = null;
  }
}
