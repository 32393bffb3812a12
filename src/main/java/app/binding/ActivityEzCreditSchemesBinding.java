/*
 * Binds the EZ credit schemes screen: a LinearLayout root with a banner container, its close
 * image, a RecyclerView and a toolbar. bind checks these in that order and throws on the first one
 * it cannot find. inflate supplies the view tree and can add it to a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.valmera.app.R;

/**
 * View binding for the {@code activity_ez_credit_schemes} layout.
 */
public final class ActivityEzCreditSchemesBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * banner is a LinearLayout in this layout; the cast in bind fails if the layout makes it
     * another view type.
     */
    @NonNull
    public final LinearLayout banner;

    @NonNull
    public final ImageView bannerClose;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    public ActivityEzCreditSchemesBinding(@NonNull LinearLayout root, @NonNull LinearLayout banner,
                                          @NonNull ImageView bannerClose, @NonNull RecyclerView recyclerView,
                                          @NonNull Toolbar toolbar) {
        this.root = root;
        this.banner = banner;
        this.bannerClose = bannerClose;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityEzCreditSchemesBinding bind(@NonNull View rootView) {
        // Lookups run banner, banner_close, recycler_view, toolbar, and id is reassigned before
        // each. The exception thus names the first absent view, for example banner_close when only
        // the banner is found.
        int id = R.id.banner;
        missingId: {
            LinearLayout banner = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            id = R.id.banner_close;
            ImageView bannerClose = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (bannerClose == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The top view of activity_ez_credit_schemes must be a LinearLayout for this cast.
            return new ActivityEzCreditSchemesBinding((LinearLayout) rootView, banner, bannerClose,
                recyclerView, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityEzCreditSchemesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; if attachToParent is true, the root is added below as
        // parent's last child.
        View root = inflater.inflate(R.layout.activity_ez_credit_schemes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEzCreditSchemesBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
