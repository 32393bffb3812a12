/*
 * Binds the coupon student details screen. bind looks up the included no-students layout, the
 * toolbar and the student count text under a LinearLayout root, and inflate builds that view tree
 * and hands it to bind. The include is wrapped in its own LayoutNoStudentsBinding, so the button
 * it requires is checked too.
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
 * View binding for the {@code activity_coupon_student_details} layout.
 */
public final class ActivityCouponStudentDetailsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LayoutNoStudentsBinding layoutNoStudents;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvStudentCount;

    public ActivityCouponStudentDetailsBinding(@NonNull LinearLayout root, @NonNull LayoutNoStudentsBinding layoutNoStudents,
                                               @NonNull Toolbar toolbar, @NonNull TextView tvStudentCount) {
        this.root = root;
        this.layoutNoStudents = layoutNoStudents;
        this.toolbar = toolbar;
        this.tvStudentCount = tvStudentCount;
    }

    @NonNull
    public static ActivityCouponStudentDetailsBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up. A break out of the block therefore leaves the
        // id of the first missing view for the exception message below.
        int id = R.id.layoutNoStudents;
        missingId: {
            View layoutNoStudents = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoStudents == null) {
                break missingId;
            }
            // If the addStudents button inside the include is missing,
            // LayoutNoStudentsBinding.bind throws its own exception, not the message below.
            LayoutNoStudentsBinding binding_layoutNoStudents = LayoutNoStudentsBinding.bind(layoutNoStudents);
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvStudentCount;
            TextView tvStudentCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStudentCount == null) {
                break missingId;
            }
            // The root cast assumes the layout's top view is a LinearLayout; any other type throws
            // ClassCastException here.
            return new ActivityCouponStudentDetailsBinding((LinearLayout) rootView, binding_layoutNoStudents, toolbar, tvStudentCount);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityCouponStudentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // container.
        return bind(inflater.inflate(R.layout.activity_coupon_student_details, null, false));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
