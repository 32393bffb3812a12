/*
 * Maps each student to the shared two-line row, name over mobile; updateList replaces the held
 * rows and addToList extends them.
 */
package studentdetails;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import co.valmera.app.ui.base.TwoLineAdapter;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel.Student;

/**
 * Rows of a coupon's students: name and mobile.
 */
public class CouponStudentsAdapter extends TwoLineAdapter<Student> {

    public CouponStudentsAdapter(Context context) {
        super(new ArrayList<>(), context);
    }

    public void updateList(List<Student> list) {
        // Emptying the items before the append is what turns the same append into a full
        // replacement.
        items.clear();
        addToList(list);
    }

    public void addToList(List<Student> list) {
        append(list);
    }

    @Override
    protected String firstLine(Student student) {
        return student.getName();
    }

    @Override
    protected String secondLine(Student student) {
        return student.getMobile();
    }
}
