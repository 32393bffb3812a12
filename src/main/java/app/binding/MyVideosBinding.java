/*
 * Binds the my videos screen: a LinearLayout root with an included empty-state view, a
 * RecyclerView, a SwipeRefreshLayout and a toolbar. bind looks these up in that order, wraps the
 * include in MyVideosEmptyBinding and throws naming the first absent id. inflate feeds bind a
 * freshly inflated layout.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.valmera.app.R;

/**
 * View binding for the {@code activity_my_videos} layout.
 */
public final class MyVideosBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * Typed as a binding, not a view; its TextView is reached through emptyState.root or getRoot.
     */
    @NonNull
    public final MyVideosEmptyBinding emptyState;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final Toolbar toolbar;

    public MyVideosBinding(@NonNull LinearLayout root, @NonNull MyVideosEmptyBinding emptyState,
                           @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
                           @NonNull Toolbar toolbar) {
        this.root = root;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @NonNull
    public static MyVideosBinding bind(@NonNull View rootView) {
        // The include is found as a plain View and only then wrapped. A missing include is
        // reported here, while a wrong type fails later in the wrap's cast to TextView.
        int id = R.id.empty_state;
        missingId: {
            View emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            MyVideosEmptyBinding binding_emptyState = MyVideosEmptyBinding.bind(emptyState);
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The list and the refresh layout are each looked up from the root, so each must carry
            // its own id in the layout.
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached once all four children are found; the root is cast to LinearLayout.
            return new MyVideosBinding((LinearLayout) rootView, binding_emptyState, recyclerView, swipeRefresh, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static MyVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching is done explicitly below.
        View root = inflater.inflate(R.layout.activity_my_videos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyVideosBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a null parent with no attaching.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
