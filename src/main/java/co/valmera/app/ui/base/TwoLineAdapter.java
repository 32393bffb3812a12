/*
 * Subclasses supply the two lines of text and, optionally, a click for each item. The adapter
 * keeps the list object it was given and changes it in place in replace and append, so the
 * caller's list changes too and must be mutable. Both methods redraw every row through
 * notifyDataSetChanged.
 */
package co.valmera.app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of android's two-line list item, inflated with the given context or else the parent's; a row
 * takes a click only when rowClick gives one.
 */
public abstract class TwoLineAdapter<T> extends RecyclerView.Adapter<TwoLineAdapter.ViewHolder> {
    /**
     * The constructor's list itself, not a copy, so outside changes show up after the next notify.
     */
    protected final List<T> items;
    private final Context context;

    protected TwoLineAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    protected abstract String firstLine(T item);

    protected abstract String secondLine(T item);

    protected View.OnClickListener rowClick(T item) {
        return null;
    }

    protected void replace(List<T> list) {
        // The list is cleared before copying, so passing the adapter's own items list leaves it
        // empty. A null list throws on addAll.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    protected void append(List<T> list) {
        // A null list adds nothing, but the rows are still redrawn.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null context falls back to the parent view's context.
        return new ViewHolder(LayoutInflater.from(context != null ? context : parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = items.get(position);
        holder.first.setText(firstLine(item));
        holder.second.setText(secondLine(item));
        View.OnClickListener click = rowClick(item);
        // A listener is set only when rowClick returns one.
        if (click != null) {
            holder.itemView.setOnClickListener(click);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView first;
        final TextView second;

        ViewHolder(View itemView) {
            super(itemView);
            // text1 and text2 are the two TextViews of simple_list_item_2.
            first = itemView.findViewById(android.R.id.text1);
            second = itemView.findViewById(android.R.id.text2);
        }
    }
}
