/*
 * Wraps an existing view as the no-data binding. The layout has no children, so bind only casts
 * the given view to TextView, which throws if the view is another type.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the {@code layout_no_data} layout.
 */
public final class LayoutNoDataBinding implements ViewBinding {

    @NonNull
    public final TextView root;

    public LayoutNoDataBinding(@NonNull TextView root) {
        this.root = root;
    }

    @NonNull
    public static LayoutNoDataBinding bind(@NonNull View rootView) {
        return new LayoutNoDataBinding((TextView) rootView);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }
}
