package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the {@code layout_my_videos_empty} layout: the message shown when there are no videos.
 */
public final class MyVideosEmptyBinding implements ViewBinding {

    @NonNull
    public final TextView root;

    public MyVideosEmptyBinding(@NonNull TextView root) {
        this.root = root;
    }

    @NonNull
    public static MyVideosEmptyBinding bind(@NonNull View rootView) {
        return new MyVideosEmptyBinding((TextView) rootView);
    }

    @NonNull
    public static MyVideosEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(co.valmera.app.R.layout.layout_my_videos_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }
}
