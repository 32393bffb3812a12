package co.valmera.app.ui.common.counselling;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import co.valmera.app.R;
import co.valmera.app.data.model.counselling.CounsellingModel.Video;

/**
 * Rows of counselling videos: thumbnail, duration, title and description.
 */
public class CounsellingAdapter extends RecyclerView.Adapter<CounsellingAdapter.ViewHolder> {
    private final ArrayList<Video> videos;
    private final Context context;

    public CounsellingAdapter(ArrayList<Video> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    public void clearList() {
        videos.clear();
        notifyDataSetChanged();
    }

    public void addList(List<Video> page) {
        videos.addAll(page);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_counselling_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Video video = videos.get(position);
        holder.tv_title.setText(video.getTitle());
        holder.tv_desc.setText(video.getDescription());
        holder.tv_video_duration.setText(video.getDuration());
        Glide.with(context).load(video.getThumbnailUrl()).into(holder.iv_thumbnail);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail;
        TextView tv_video_duration;
        TextView tv_title;
        TextView tv_desc;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
