/*
 * Binds the credit info screen, which holds a RecyclerView and a terms text under a LinearLayout
 * root. inflate works either alone or against a parent, and bind then looks up both children,
 * throwing if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.valmera.app.R;

/**
 * View binding for the {@code activity_credit_info} layout.
 */
public final class ActivityCreditInfoBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView rvCreditInfo;

    @NonNull
    public final TextView tvTerms;

    public ActivityCreditInfoBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvCreditInfo,
                                     @NonNull TextView tvTerms) {
        this.root = root;
        this.rvCreditInfo = rvCreditInfo;
        this.tvTerms = tvTerms;
    }

    @NonNull
    public static ActivityCreditInfoBinding bind(@NonNull View rootView) {
        // The list is looked up first, then the terms text; id tracks the current lookup so the
        // exception below names whichever view is missing.
        int id = R.id.rv_credit_info;
        missingId: {
            RecyclerView rvCreditInfo = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (rvCreditInfo == null) {
                break missingId;
            }
            id = R.id.tv_terms;
            TextView tvTerms = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }
            return new ActivityCreditInfoBinding((LinearLayout) rootView, rvCreditInfo, tvTerms);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityCreditInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so that the root's layout params are generated for it; attaching
        // is done below with addView, not by the inflater.
        View root = inflater.inflate(R.layout.activity_credit_info, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; the root is appended as the last child of
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreditInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
