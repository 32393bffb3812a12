package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }
}
