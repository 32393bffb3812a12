/*
 * Binds the no-students layout, a LinearLayout root with an add-students button. With no inflate
 * here, bind wraps a view that already exists, as when ActivityCouponStudentDetailsBinding binds
 * its include.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.valmera.app.R;

/**
 * View binding for the {@code layout_no_students} layout.
 */
public final class LayoutNoStudentsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button addStudents;

    public LayoutNoStudentsBinding(@NonNull LinearLayout root, @NonNull Button addStudents) {
        this.root = root;
        this.addStudents = addStudents;
    }

    @NonNull
    public static LayoutNoStudentsBinding bind(@NonNull View rootView) {
        Button addStudents = (Button) ViewBindings.findChildViewById(rootView, R.id.addStudents);
        if (addStudents == null) {
            // Thrown before the root cast, so a missing button is reported even if the root also
            // has the wrong type.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.addStudents)));
        }
        return new LayoutNoStudentsBinding((LinearLayout) rootView, addStudents);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
