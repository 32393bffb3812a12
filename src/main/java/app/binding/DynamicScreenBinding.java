/*
 * Binds a screen made of a coordinator layout holding a content container, a floating action
 * button and a toolbar. bind checks the three ids in order and throws on the first one missing.
 * inflate builds the tree and passes it to bind, so every instance has all three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.valmera.app.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding for the {@code layout_dynamic_screen} layout.
 */
public final class DynamicScreenBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to CoordinatorLayout once all child lookups succeed.
     */
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final FloatingActionButton fabDynamicScreen;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters follow bind's lookup order: container, button, toolbar.
     */
    public DynamicScreenBinding(
        @NonNull CoordinatorLayout root,
        @NonNull FrameLayout containerDynamicScreen,
        @NonNull FloatingActionButton fabDynamicScreen,
        @NonNull Toolbar toolbar
    ) {
        this.root = root;
        this.fabDynamicScreen = fabDynamicScreen;
        this.toolbar = toolbar;
    }

    @NonNull
    public static DynamicScreenBinding bind(@NonNull View rootView) {
        int id = R.id.containerDynamicScreen;
        missingId: {
            FrameLayout containerDynamicScreen = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (containerDynamicScreen == null) {
                break missingId;
            }
            id = R.id.fabDynamicScreen;
            // The cast is split across two lines but is one expression, and the found view must be
            // a FloatingActionButton or a subclass.
            FloatingActionButton fabDynamicScreen = (FloatingActionButton)
                ViewBindings.findChildViewById(rootView, id);
            if (fabDynamicScreen == null) {
                break missingId;
            }
            // toolbar comes from co.valmera.standard.R, not from the imported app R class.
            id = co.valmera.standard.R.id.toolbar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new DynamicScreenBinding((CoordinatorLayout) rootView, containerDynamicScreen,
                fabDynamicScreen, toolbar);
        }
        // Reached only through a break, so id holds the failed lookup; for example, it is
        // R.id.fabDynamicScreen if the button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DynamicScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dynamic_screen, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent. The view is added before bind, so a
            // missing id throws after attachment.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DynamicScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }
}
