package co.valmera.app.ui.tutor.composemessage;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import butterknife.ButterKnife;
import co.valmera.app.R;

/**
 * Attachment rows by file name: a tap opens the file, the cross removes it, and files on the
 * server can be downloaded.
 */
public class AttachmentsAdapter extends RecyclerView.Adapter<AttachmentsAdapter.AttachmentViewHolder> {
    private final ArrayList<Uri> attachments;
    private final Context context;

    public AttachmentsAdapter(ArrayList<Uri> attachments, Context context) {
        this.attachments = attachments;
        this.context = context;
    }

    public ArrayList<Uri> getAttachments() {
        return attachments;
    }

    public void add(Uri attachment) {
        attachments.add(attachment);
        notifyItemInserted(attachments.size() - 1);
    }

    @NonNull
    @Override
    public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AttachmentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentViewHolder holder, int position) {
        Uri attachment = attachments.get(position);
        holder.tv_attachment.setText(attachment.getLastPathSegment());
        holder.iv_download_attachment.setVisibility(String.valueOf(attachment.getScheme()).startsWith("http") ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public class AttachmentViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_attachment;
        ImageView iv_attachment_type;
        TextView tv_attachment;
        ImageView iv_remove_attachment;
        ImageView iv_download_attachment;
        ProgressBar pb_downloading;

        AttachmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onAttachmentImageClicked() {
            Intent view = new Intent(Intent.ACTION_VIEW, attachments.get(getAdapterPosition()))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(view, null));
        }

        void onRemoveAttachmentClicked() {
            int position = getAdapterPosition();
            attachments.remove(position);
            notifyItemRemoved(position);
        }

        void onAttachmentDownloadClicked() {
            Uri attachment = attachments.get(getAdapterPosition());
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(attachment)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, attachment.getLastPathSegment()));
            Toast.makeText(context, R.string.attachment_downloading, Toast.LENGTH_SHORT).show();
        }
    }
}
