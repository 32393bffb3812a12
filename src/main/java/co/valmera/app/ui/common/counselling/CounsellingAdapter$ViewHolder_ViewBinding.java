/*
 * Binds the four views of one counselling video row (thumbnail, duration, title and description)
 * into the row's view holder, and nulls them on unbind. Each lookup throws at bind time if its id
 * is missing from the row layout or has another type.
 */
package co.valmera.app.ui.common.counselling;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.Utils;

public class CounsellingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CounsellingAdapter.ViewHolder target;

  public CounsellingAdapter$ViewHolder_ViewBinding(CounsellingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'iv_thumbnail'", ImageView.class);
    target.tv_video_duration = Utils.findRequiredViewAsType(source, R.id.tv_video_duration, "field 'tv_video_duration'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    CounsellingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once cleared, this binding cannot be reused; a second unbind throws IllegalStateException.
    this.target = null;

    target.iv_thumbnail = null;
    target.tv_video_duration = null;
    target.tv_title = null;
    target.tv_desc = null;
  }
}
