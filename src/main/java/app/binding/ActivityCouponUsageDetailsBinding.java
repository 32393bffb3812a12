/*
 * Binds the coupon usage details screen. bind finds, in a fixed order, the included no-data view,
 * the redemptions container, the toolbar and the coupon code and usage texts, and returns them as
 * one object rooted at a LinearLayout. inflate builds the layout unattached and hands it to bind.
 * The first view not found ends the lookup with a NullPointerException that names its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.valmera.app.R;

/**
 * View binding for the {@code activity_coupon_usage_details} layout.
 */
public final class ActivityCouponUsageDetailsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LayoutNoDataBinding layoutNoData;

    @NonNull
    public final LinearLayout layoutRedemptions;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCouponCode;

    @NonNull
    public final TextView tvCouponUsage;

    public ActivityCouponUsageDetailsBinding(@NonNull LinearLayout root, @NonNull LayoutNoDataBinding layoutNoData,
                                             @NonNull LinearLayout layoutRedemptions, @NonNull Toolbar toolbar,
                                             @NonNull TextView tvCouponCode, @NonNull TextView tvCouponUsage) {
        this.root = root;
        this.layoutNoData = layoutNoData;
        this.layoutRedemptions = layoutRedemptions;
        this.toolbar = toolbar;
        this.tvCouponCode = tvCouponCode;
        this.tvCouponUsage = tvCouponUsage;
    }

    @NonNull
    public static ActivityCouponUsageDetailsBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so on a break id names the missing view. For example, with
        // layoutNoData present but layoutRedemptions absent, the message names layoutRedemptions.
        int id = R.id.layoutNoData;
        missingId: {
            View layoutNoData = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoData == null) {
                break missingId;
            }
            // The no-data include is a bare TextView, so this wrap checks no children and only
            // casts.
            LayoutNoDataBinding binding_layoutNoData = LayoutNoDataBinding.bind(layoutNoData);
            id = R.id.layoutRedemptions;
            LinearLayout layoutRedemptions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutRedemptions == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvCouponCode;
            TextView tvCouponCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCode == null) {
                break missingId;
            }
            id = R.id.tvCouponUsage;
            TextView tvCouponUsage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCouponUsage == null) {
                break missingId;
            }
            // Casts the root to LinearLayout; a layout whose top view is another type fails here
            // with ClassCastException.
            return new ActivityCouponUsageDetailsBinding((LinearLayout) rootView, binding_layoutNoData, layoutRedemptions,
                    toolbar, tvCouponCode, tvCouponUsage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityCouponUsageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is neither attached nor given layout params from a
        // container.
        return bind(inflater.inflate(R.layout.activity_coupon_usage_details, null, false));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
