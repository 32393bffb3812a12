/*
 * Binds a folder detail layout. bind looks up nine ids in a fixed order under a LinearLayout root
 * and stops at the first one absent. Otherwise it builds a binding that exposes eight views under
 * renamed fields. Both inflate overloads route the new tree through bind, so any instance holds
 * every required view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.valmera.app.R;

/**
 * View binding for the {@code activity_folder_detail} layout.
 */
public final class FolderDetailBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView attachmentsLabel;

    /**
     * Found under cv_add_attachments. Field types match the casts in bind, so a layout that
     * changes a view's class breaks bind with a ClassCastException.
     */
    @NonNull
    public final CardView addAttachments;

    @NonNull
    public final ImageView tagIcon;

    /**
     * docs and photos are two separate RecyclerViews: bind fills docs from rv_docs and photos from
     * rv_photos.
     */
    @NonNull
    public final RecyclerView docs;

    @NonNull
    public final RecyclerView photos;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView folderName;

    @NonNull
    public final TextView tags;

    public FolderDetailBinding(
        @NonNull LinearLayout root,
        @NonNull TextView attachmentsLabel,
        @NonNull CardView cvAddAttachments,
        @NonNull ImageView ivTag,
        @NonNull LinearLayout llFolder,
        @NonNull RecyclerView rvDocs,
        @NonNull RecyclerView rvPhotos,
        @NonNull Toolbar toolbar,
        @NonNull TextView tvFolderName,
        @NonNull TextView tvTags
    ) {
        // Maps parameters to fields by position: cvAddAttachments to addAttachments, ivTag to
        // tagIcon, rvDocs to docs, rvPhotos to photos, tvFolderName to folderName and tvTags to
        // tags.
        this.root = root;
        this.attachmentsLabel = attachmentsLabel;
        this.addAttachments = cvAddAttachments;
        this.tagIcon = ivTag;
        this.docs = rvDocs;
        this.photos = rvPhotos;
        this.toolbar = toolbar;
        this.folderName = tvFolderName;
        this.tags = tvTags;
    }

    @NonNull
    public static FolderDetailBinding bind(@NonNull View rootView) {
        int id = R.id.attachments_label;
        missingId: {
            TextView attachmentsLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (attachmentsLabel == null) {
                break missingId;
            }
            id = R.id.cv_add_attachments;
            CardView cvAddAttachments = (CardView)ViewBindings.findChildViewById(rootView, id);
            if (cvAddAttachments == null) {
                break missingId;
            }
            id = R.id.iv_tag;
            ImageView ivTag = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }
            id = R.id.ll_folder;
            LinearLayout llFolder = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (llFolder == null) {
                break missingId;
            }
            id = R.id.rv_docs;
            RecyclerView rvDocs = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (rvDocs == null) {
                break missingId;
            }
            id = R.id.rv_photos;
            RecyclerView rvPhotos = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (rvPhotos == null) {
                break missingId;
            }
            // toolbar comes from co.valmera.standard.R, not from the imported app R class.
            id = co.valmera.standard.R.id.toolbar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_folder_name;
            TextView tvFolderName = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvFolderName == null) {
                break missingId;
            }
            id = R.id.tv_tags;
            TextView tvTags = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvTags == null) {
                break missingId;
            }
            // rvDocs and rvPhotos share a type, as do attachmentsLabel, tvFolderName and tvTags,
            // so swapping them here would compile but bind the wrong views.
            return new FolderDetailBinding((LinearLayout) rootView, attachmentsLabel, cvAddAttachments,
                ivTag, llFolder, rvDocs, rvPhotos, toolbar, tvFolderName, tvTags);
        }
        // The message uses the last id assigned; for example, a missing rv_photos is reported as
        // rv_photos even if tv_tags is also absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FolderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so a non-null parent supplies layout params. Attaching is
        // left to the flag below, which needs a non-null parent when true.
        View root = inflater.inflate(R.layout.activity_folder_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FolderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so attachToParent is false and the null parent is never dereferenced.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind cast rootView to.
        return root;
    }
}
