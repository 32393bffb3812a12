/*
 * Binds the broadcast screen's view tree. bind finds each required child by id, wraps the included
 * message editor in its own binding, and exposes a subset of the views under shorter field names.
 * Both inflate overloads end in bind, which checks thirteen ids in a fixed order and stops at the
 * first one missing from the tree. The id variable carries the last id tried out of the labelled
 * block, so the thrown exception can name it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.valmera.app.R;

/**
 * View binding for the {@code activity_broadcast} layout.
 */
public final class BroadcastBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView addRecipient;

    /**
     * Binding for the included editor layout, built by MessageEditorBinding.bind from the view
     * found under layoutMessageEditor.
     */
    @NonNull
    public final MessageEditorBinding messageEditor;

    @NonNull
    public final RecyclerView attachments;

    @NonNull
    public final TextView selectedText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView recipients;

    public BroadcastBinding(
        @NonNull RelativeLayout root,
        @NonNull CardView cardRecipients,
        @NonNull View divider1,
        @NonNull ImageView ivAddRecipient,
        @NonNull MessageEditorBinding messageEditor,
        @NonNull NestedScrollView nestedScrollView,
        @NonNull RelativeLayout rlRecipients,
        @NonNull RelativeLayout rlRecyclerParent,
        @NonNull RecyclerView rvAttachments,
        @NonNull TextView selectedText,
        @NonNull Toolbar toolbar,
        @NonNull TextView tvRecipientLabel,
        @NonNull TextView tvRecipients,
        @NonNull TextView tvTo
    ) {
        // Field names differ from the parameters they come from: divider1 goes to divider,
        // ivAddRecipient to addRecipient, rvAttachments to attachments and tvRecipients to
        // recipients.
        this.root = root;
        this.divider = divider1;
        this.addRecipient = ivAddRecipient;
        this.messageEditor = messageEditor;
        this.attachments = rvAttachments;
        this.selectedText = selectedText;
        this.toolbar = toolbar;
        this.recipients = tvRecipients;
    }

    @NonNull
    public static BroadcastBinding bind(@NonNull View rootView) {
        int id = R.id.card_recipients;
        missingId: {
            CardView cardRecipients = (CardView)ViewBindings.findChildViewById(rootView, id);
            if (cardRecipients == null) {
                break missingId;
            }
            id = R.id.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }
            id = R.id.iv_add_recipient;
            ImageView ivAddRecipient = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivAddRecipient == null) {
                break missingId;
            }
            id = R.id.layoutMessageEditor;
            // The include is looked up as a plain View because only its presence is checked here;
            // the nested bind call on the next line resolves its own children.
            View layoutMessageEditor = ViewBindings.findChildViewById(rootView, id);
            if (layoutMessageEditor == null) {
                break missingId;
            }
            // This runs before the remaining ids are checked, so any exception it raises
            // propagates ahead of a missing nested_scroll_view or any later id.
            MessageEditorBinding binding_messageEditor = MessageEditorBinding.bind(layoutMessageEditor);
            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = (NestedScrollView)ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }
            id = R.id.rl_recipients;
            RelativeLayout rlRecipients = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
            if (rlRecipients == null) {
                break missingId;
            }
            id = R.id.rl_recycler_parent;
            RelativeLayout rlRecyclerParent = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
            if (rlRecyclerParent == null) {
                break missingId;
            }
            id = R.id.rv_attachments;
            RecyclerView rvAttachments = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (rvAttachments == null) {
                break missingId;
            }
            id = R.id.selected_text;
            TextView selectedText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (selectedText == null) {
                break missingId;
            }
            id = co.valmera.standard.R.id.toolbar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_recipient_label;
            TextView tvRecipientLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvRecipientLabel == null) {
                break missingId;
            }
            id = R.id.tv_recipients;
            TextView tvRecipients = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvRecipients == null) {
                break missingId;
            }
            id = R.id.tv_to;
            TextView tvTo = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvTo == null) {
                break missingId;
            }
            // The argument order must match the constructor exactly. selectedText,
            // tvRecipientLabel, tvRecipients and tvTo are all TextViews, so reordering them would
            // still compile but store the wrong view in selectedText or recipients.
            return new BroadcastBinding((RelativeLayout) rootView, cardRecipients, divider1, ivAddRecipient,
                binding_messageEditor, nestedScrollView, rlRecipients, rlRecyclerParent, rvAttachments,
                selectedText, toolbar, tvRecipientLabel, tvRecipients, tvTo);
        }
        // Only the first missing id is reported: if both rv_attachments and tv_to are absent, the
        // message names rv_attachments because the lookup stops there.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BroadcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_broadcast, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with a NullPointerException
            // before bind runs. With a parent, the view is added first and bind may still throw
            // afterwards.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BroadcastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
