/*
 * Looks up the children of an inflated bottom-sheet login layout by id and holds them as typed,
 * non-null fields. Callers either pass an existing view to bind or let inflate create the view
 * tree, and in both cases the tree goes through the same lookup. The lookup runs in a fixed order
 * and stops at the first id it cannot find, throwing an exception that names that id, so a binding
 * never exists with a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.valmera.app.R;
import co.valmera.app.ui.custom.NonSwipableViewPager;

/**
 * View binding for the {@code activity_bottom_sheet_login} layout.
 */
public final class BottomSheetLoginBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View emptyView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final NonSwipableViewPager loginViewPager;

    @NonNull
    public final View viewBackground;

    public BottomSheetLoginBinding(
        @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout clLvl,
        @NonNull View emptyView,
        @NonNull ImageView ivBack,
        @NonNull NonSwipableViewPager loginViewPager,
        @NonNull View viewBackground
    ) {
        this.root = root;
        this.emptyView = emptyView;
        this.ivBack = ivBack;
        this.loginViewPager = loginViewPager;
        this.viewBackground = viewBackground;
    }

    @NonNull
    public static BottomSheetLoginBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so a break out of the block leaves it
        // naming the failed view; for example, a missing emptyView leaves id at R.id.emptyView for
        // the message in the throw below.
        int id = R.id.cl_lvl;
        missingId: {
            ConstraintLayout clLvl = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (clLvl == null) {
                break missingId;
            }
            id = R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // iv_back comes from co.valmera.standard.R, not from the imported app R class.
            id = co.valmera.standard.R.id.iv_back;
            ImageView ivBack = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.login_viewPager;
            NonSwipableViewPager loginViewPager = (NonSwipableViewPager)ViewBindings.findChildViewById(rootView, id);
            if (loginViewPager == null) {
                break missingId;
            }
            id = R.id.view_background;
            View viewBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewBackground == null) {
                break missingId;
            }
            // The root cast runs only after all five children are found, so a root that is not a
            // ConstraintLayout fails with a ClassCastException instead of the missing-id message.
            return new BottomSheetLoginBinding((ConstraintLayout) rootView, clLvl, emptyView, ivBack,
                loginViewPager, viewBackground);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BottomSheetLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets a non-null parent supply layout params.
        // Because attaching happens separately below, a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_bottom_sheet_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
