/*
 * Binds the help videos layout: bind finds the help videos text under a LinearLayout root, or
 * throws naming its id. There is no inflate here, so the view must already exist, for instance
 * from an include.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.valmera.app.R;

/**
 * View binding for the {@code layout_help_videos} layout.
 */
public final class HelpVideosBinding implements ViewBinding {

    /**
     * Private, unlike the root fields of the other bindings; outside code reaches the root only
     * through getRoot.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView helpVideosButton;

    private HelpVideosBinding(@NonNull LinearLayout root, @NonNull TextView helpVideosButton) {
        this.root = root;
        this.helpVideosButton = helpVideosButton;
    }

    @NonNull
    public static HelpVideosBinding bind(@NonNull View rootView) {
        // Uses the generic findChildViewById without a cast; the TextView type is inferred from
        // the variable.
        TextView helpVideosButton = ViewBindings.findChildViewById(rootView, R.id.help_videos_button);
        if (helpVideosButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.help_videos_button)));
        }
        return new HelpVideosBinding((LinearLayout) rootView, helpVideosButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
