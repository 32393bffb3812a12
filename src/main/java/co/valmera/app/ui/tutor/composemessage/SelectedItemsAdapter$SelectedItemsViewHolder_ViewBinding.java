/*
 * Binds a selected-item row's remove icon and name label to its view holder, and sends debounced
 * taps on the icon to onRemoveItemClicked. unbind may run once; it clears both holder fields and
 * the icon's listener.
 */
package co.valmera.app.ui.tutor.composemessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SelectedItemsAdapter$SelectedItemsViewHolder_ViewBinding implements Unbinder {
  public SelectedItemsAdapter.SelectedItemsViewHolder target;

  public View viewRemove;

  public SelectedItemsAdapter$SelectedItemsViewHolder_ViewBinding(
      final SelectedItemsAdapter.SelectedItemsViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_remove, "field 'iv_remove' and method 'onRemoveItemClicked'");
    target.iv_remove = Utils.castView(view, R.id.iv_remove, "field 'iv_remove'", ImageView.class);
    // Kept so unbind can detach the listener after the holder's iv_remove field has been nulled.
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveItemClicked();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectedItemsAdapter.SelectedItemsViewHolder target = this.target;
    // A repeated unbind throws here rather than calling setOnClickListener on a null viewRemove.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_remove = null;
    target.tv_name = null;

    viewRemove.setOnClickListener(null);
    viewRemove = null;
  }
}
