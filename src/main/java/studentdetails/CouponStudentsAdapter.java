package studentdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel.Student;

/**
 * Rows of a coupon's students: name and mobile.
 */
public class CouponStudentsAdapter extends RecyclerView.Adapter<CouponStudentsAdapter.ViewHolder> {
    private final List<Student> students = new ArrayList<>();
    private final Context context;

    public CouponStudentsAdapter(Context context) {
        this.context = context;
    }

    public void updateList(List<Student> list) {
        students.clear();
        addToList(list);
    }

    public void addToList(List<Student> list) {
        if (list != null) {
            students.addAll(list);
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
        holder.name.setText(students.get(position).getName());
        holder.mobile.setText(students.get(position).getMobile());
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView mobile;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            mobile = itemView.findViewById(android.R.id.text2);
        }
    }
}
