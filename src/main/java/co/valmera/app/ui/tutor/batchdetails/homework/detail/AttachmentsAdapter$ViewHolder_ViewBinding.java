/*
 * Binds the views of one attachment row in AttachmentsAdapter.ViewHolder and wires its click
 * handling. The constructor looks up each required view in the row's source view and stores it on
 * the holder. It also sends clicks on both the row container and the download icon to the holder's
 * onAttachmentClicked. unbind reverses this once, clearing the holder's view fields and both
 * listeners.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

public class AttachmentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  public AttachmentsAdapter.ViewHolder target;

  /**
   * Kept only so unbind can detach the click listener from the row container.
   */
  public View attachmentItemView;

  public View downloadAttachmentView;

  public AttachmentsAdapter$ViewHolder_ViewBinding(final AttachmentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A lookup fails with an exception if the id is absent from the row layout or the view has a
    // different type.
    target.iv_attachment_icon = Utils.findRequiredViewAsType(source, R.id.iv_attachment_icon, "field 'iv_attachment_icon'", ImageView.class);
    target.tv_attachment_name = Utils.findRequiredViewAsType(source, R.id.tv_attachment_name, "field 'tv_attachment_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_attachment_item, "field 'rl_attachment_item' and method 'onAttachmentClicked'");
    target.rl_attachment_item = Utils.castView(view, R.id.rl_attachment_item, "field 'rl_attachment_item'", RelativeLayout.class);
    attachmentItemView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap triggers onAttachmentClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttachmentClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.iv_remove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'iv_remove'", ImageView.class);
    target.tv_attachment_failed = Utils.findRequiredViewAsType(source, R.id.tv_attachment_failed, "field 'tv_attachment_failed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_download_attachment, "field 'iv_download_attachment' and method 'onAttachmentClicked'");
    target.iv_download_attachment = Utils.castView(view, R.id.iv_download_attachment, "field 'iv_download_attachment'", ImageView.class);
    downloadAttachmentView = view;
    // The download icon uses the same handler as the whole row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttachmentClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AttachmentsAdapter.ViewHolder target = this.target;
    // A second call to unbind throws instead of silently clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_attachment_icon = null;
    target.tv_attachment_name = null;
    target.rl_attachment_item = null;
    target.progressBar = null;
    target.iv_remove = null;
    target.tv_attachment_failed = null;
    target.iv_download_attachment = null;

    // Both anonymous listeners capture the holder, so removing them stops the views from keeping
    // it reachable.
    attachmentItemView.setOnClickListener(null);
    attachmentItemView = null;
    downloadAttachmentView.setOnClickListener(null);
    downloadAttachmentView = null;
  }
}
