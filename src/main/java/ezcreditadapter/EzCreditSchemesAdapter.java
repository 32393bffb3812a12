package ezcreditadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import co.valmera.app.data.model.payments.ezcredit.EzCreditScheme;

/**
 * Rows of EMI schemes: name and description.
 */
public class EzCreditSchemesAdapter extends RecyclerView.Adapter<EzCreditSchemesAdapter.ViewHolder> {
    private final List<EzCreditScheme> schemes = new ArrayList<>();

    public void updateItems(List<EzCreditScheme> schemes) {
        this.schemes.clear();
        this.schemes.addAll(schemes);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(schemes.get(position).getName());
        holder.description.setText(schemes.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return schemes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView description;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            description = itemView.findViewById(android.R.id.text2);
        }
    }
}
