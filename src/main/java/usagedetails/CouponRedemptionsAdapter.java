package usagedetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionModel;

/**
 * Rows of a coupon's redemptions: student and course; a tapped row goes to the listener.
 */
public class CouponRedemptionsAdapter extends RecyclerView.Adapter<CouponRedemptionsAdapter.ViewHolder> {
    private final List<CouponRedemptionModel> redemptions = new ArrayList<>();
    private final Context context;
    private final Listener listener;

    public interface Listener {
        void showRedemptionDetails(CouponRedemptionModel redemptionModel);
    }

    public CouponRedemptionsAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void updateList(List<CouponRedemptionModel> list) {
        redemptions.clear();
        addToList(list);
    }

    public void addToList(List<CouponRedemptionModel> list) {
        if (list != null) {
            redemptions.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CouponRedemptionModel redemption = redemptions.get(position);
        holder.student.setText(redemption.getStudentName());
        holder.course.setText(redemption.getCourseName());
        holder.itemView.setOnClickListener(v -> listener.showRedemptionDetails(redemption));
    }

    @Override
    public int getItemCount() {
        return redemptions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView student;
        final TextView course;

        ViewHolder(View itemView) {
            super(itemView);
            student = itemView.findViewById(android.R.id.text1);
            course = itemView.findViewById(android.R.id.text2);
        }
    }
}
