package co.valmera.app.ui.tutor.batchdetails.homework.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import butterknife.ButterKnife;
import co.valmera.app.R;

/**
 * Rows of a homework's attachments; tapping a row or its download icon hands its attachment to
 * the listener.
 */
public class AttachmentsAdapter extends RecyclerView.Adapter<AttachmentsAdapter.ViewHolder> {
    private final Context context;
    private final List<String> attachments;
    private final AttachmentListener listener;

    public interface AttachmentListener {
        void onAttachmentClicked(String attachment);
    }

    public AttachmentsAdapter(Context context, List<String> attachments, AttachmentListener listener) {
        this.context = context;
        this.attachments = attachments;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homework_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_attachment_name.setText(attachments.get(position));
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_attachment_icon;
        TextView tv_attachment_name;
        RelativeLayout rl_attachment_item;
        ProgressBar progressBar;
        ImageView iv_remove;
        TextView tv_attachment_failed;
        ImageView iv_download_attachment;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onAttachmentClicked() {
            listener.onAttachmentClicked(attachments.get(getAdapterPosition()));
        }
    }
}
