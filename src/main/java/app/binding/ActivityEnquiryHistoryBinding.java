/*
 * Binds the enquiry history screen, a LinearLayout root holding a toolbar and a RecyclerView. bind
 * looks up the toolbar and then the list, and inflate feeds it a freshly inflated layout,
 * optionally adding it to a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.valmera.app.R;

/**
 * View binding for the {@code activity_enquiry_history} layout.
 */
public final class ActivityEnquiryHistoryBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivityEnquiryHistoryBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar,
                                         @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityEnquiryHistoryBinding bind(@NonNull View rootView) {
        // The toolbar id comes from the co.valmera.standard R class, not this app's R as
        // recycler_view does below. The layout must carry the toolbar under that id for the lookup
        // to succeed.
        int id = co.valmera.standard.R.id.toolbar;
        missingId: {
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new ActivityEnquiryHistoryBinding((LinearLayout) rootView, toolbar, recyclerView);
        }
        // id still holds whichever lookup failed, so the message names either the toolbar or the
        // list.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityEnquiryHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching happens in the next step.
        View root = inflater.inflate(R.layout.activity_enquiry_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEnquiryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without layout params from a container.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
