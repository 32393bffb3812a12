/*
 * Lists the picked recipients from a list it shares with its owner, showing each by its item name.
 * A removal goes through the row's holder: it drops that entry from the shared list, tells
 * RecyclerView which row went, and then runs the owner's callback.
 */
package co.valmera.app.ui.tutor.composemessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import butterknife.ButterKnife;
import co.valmera.app.R;
import co.valmera.app.ui.base.Selectable;

/**
 * The picked recipients by name, each with a button that removes it.
 */
public class SelectedItemsAdapter extends RecyclerView.Adapter<SelectedItemsAdapter.SelectedItemsViewHolder> {
    /**
     * The caller's own list, not a copy, so a removal here also changes it for the owner.
     */
    private final ArrayList<Selectable> items;
    private final Runnable onRemoved;

    public SelectedItemsAdapter(ArrayList<Selectable> items, Runnable onRemoved) {
        this.items = items;
        this.onRemoved = onRemoved;
    }

    @NonNull
    @Override
    public SelectedItemsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedItemsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_recipient, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedItemsViewHolder holder, int position) {
        holder.tv_name.setText(items.get(position).getItemName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SelectedItemsViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_remove;
        TextView tv_name;

        SelectedItemsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The entry is removed before notifyItemRemoved so getItemCount already matches when
         * RecyclerView asks, and onRemoved runs last so the owner sees the shorter list.
         */
        void onRemoveItemClicked() {
            int position = getAdapterPosition();
            items.remove(position);
            notifyItemRemoved(position);
            onRemoved.run();
        }
    }
}
