/*
 * Keeps one growing list of history rows that updateItems appends each fetched page to, then
 * redraws. Each bound row shows a title and message, and a tap hands that row's item to the
 * listener.
 */
package enquiryhistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import co.valmera.app.R;
import co.valmera.app.data.model.enquiry.EnquiryHistory;

/**
 * Rows of an enquiry's history, each page added below the last; a tapped row opens its remarks.
 */
public class EnquiryHistoryAdapter extends RecyclerView.Adapter<EnquiryHistoryAdapter.ViewHolder> {

    public interface Listener {
        void onRemarksClicked(EnquiryHistory enquiryHistory);
    }

    private final ArrayList<EnquiryHistory> items;
    private final Context context;
    private final Listener listener;

    /**
     * The list passed in becomes the backing list itself rather than a copy. Rows added through
     * updateItems therefore also appear in the caller's reference.
     */
    public EnquiryHistoryAdapter(ArrayList<EnquiryHistory> items, Context context,
                                 EnquiryHistoryPresenter<EnquiryHistoryView> presenter, Listener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null page is ignored. Any other page, even an empty one, is appended after the existing
     * rows and triggers a full redraw, since no changed range is reported.
     */
    public void updateItems(ArrayList<EnquiryHistory> page) {
        if (page != null) {
            items.addAll(page);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_enquiry_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EnquiryHistory item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.message.setText(item.getMessageText());
        // The click handler is set again on every bind and captures this position's item, so a
        // recycled row acts on its new item.
        holder.itemView.setOnClickListener(v -> listener.onRemarksClicked(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the two text views once per inflated row so that binding does not search the layout
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView message;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            message = itemView.findViewById(R.id.tv_message);
        }
    }
}
