/*
 * Binds the message editor layout, a LinearLayout holding the message EditText. With no inflate of
 * its own, bind works on a view already in a screen's tree, and etMessage is the handle callers
 * use for the field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.valmera.app.R;

/**
 * View binding for the {@code layout_message_editor} layout, included in activity_broadcast.
 */
public final class MessageEditorBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final EditText etMessage;

    public MessageEditorBinding(@NonNull LinearLayout root, @NonNull EditText etMessage) {
        this.root = root;
        this.etMessage = etMessage;
    }

    @NonNull
    public static MessageEditorBinding bind(@NonNull View rootView) {
        // Only one child is required; if it is absent, the NullPointerException names et_message.
        int id = R.id.et_message;
        EditText etMessage = (EditText)ViewBindings.findChildViewById(rootView, id);
        if (etMessage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a LinearLayout; another type throws ClassCastException here.
        return new MessageEditorBinding((LinearLayout) rootView, etMessage);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
