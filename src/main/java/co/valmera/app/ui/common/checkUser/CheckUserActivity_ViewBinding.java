/*
 * Binds the check-user screen's views into the activity's fields and wires two buttons to the
 * activity's submit and loginAsGuest methods. The constructor does all lookups and listener setup
 * in one pass over the inflated source view. The two click views are kept in fields because the
 * activity holds no reference to them. unbind then clears every bound field and detaches those
 * listeners, and it may run only once per binding.
 */
package co.valmera.app.ui.common.checkUser;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckUserActivity_ViewBinding implements Unbinder {
  public CheckUserActivity target;

  /**
   * Holds the done button so unbind can remove its click listener; viewGuestLogin does the same
   * for the guest-login view.
   */
  public View viewDone;

  public View viewGuestLogin;

  public CheckUserActivity_ViewBinding(final CheckUserActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time, naming the quoted field, if the id is missing from
    // the layout or the view has another type; divider is taken as a plain View with no type
    // check.
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileNo'", EditText.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_cc_initial, "field 'tvCountryCode'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_mob_no, "field 'title'", TextView.class);
    target.tv_terms_conditions = Utils.findRequiredViewAsType(source, R.id.tv_terms_conditions, "field 'tv_terms_conditions'", TextView.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
    target.ivLoginTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_login_type_icon, "field 'ivLoginTypeIcon'", ImageView.class);
    target.guestLoginContainer = Utils.findRequiredViewAsType(source, R.id.cl_guest_login, "field 'guestLoginContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.b_done, "method 'submit'");
    viewDone = view;
    // DebouncingOnClickListener drops a click that arrives right after an earlier one, so a double
    // tap runs submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guest_login, "method 'loginAsGuest'");
    viewGuestLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginAsGuest();
      }
    });
  }

  @Override
  public void unbind() {
    CheckUserActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing
    // already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrgName = null;
    target.divider = null;
    target.mobileNo = null;
    target.tvCountryCode = null;
    target.title = null;
    target.tv_terms_conditions = null;
    target.llFooter = null;
    target.tvFooter = null;
    target.ivLoginTypeIcon = null;
    target.guestLoginContainer = null;

    // Removing the listeners breaks the link from these views back to the activity through the
    // anonymous listeners, which call methods on the target.
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewGuestLogin.setOnClickListener(null);
    viewGuestLogin = null;
  }
}
