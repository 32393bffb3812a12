/*
 * Binds the counselling screen's toolbar, heading, video list, swipe-refresh layout and scroll
 * view into the activity's fields, and clears them on unbind. No click listeners are set, so
 * unbind only nulls fields.
 */
package co.valmera.app.ui.common.counselling;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import co.valmera.standard.R;

import butterknife.internal.Utils;

public class CounsellingActivity_ViewBinding implements Unbinder {
  public CounsellingActivity target;

  public CounsellingActivity_ViewBinding(CounsellingActivity target, View source) {
    this.target = target;

    // toolbar and swipe_refresh_layout take ids from co.valmera.standard.R and the rest from
    // co.valmera.app.R. Each id must exist in the inflated layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // If the lookup fails, the quoted description appears in the exception, naming the field that
    // could not be bound.
    target.tv_heading = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_heading, "field 'tv_heading'", TextView.class);
    target.rv_videos = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rv_videos, "field 'rv_videos'", RecyclerView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CounsellingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw rather than run again.
    this.target = null;

    target.toolbar = null;
    target.tv_heading = null;
    target.rv_videos = null;
    target.swipe_refresh_layout = null;
    target.nestedScrollView = null;
  }
}
