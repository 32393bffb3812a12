/*
 * Maps each redemption to the shared two-line row, student over course, and gives every row a
 * click handler that reports its model to the listener passed in at construction. updateList
 * replaces the held rows; addToList extends them.
 */
package usagedetails;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import co.valmera.app.ui.base.TwoLineAdapter;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionModel;

/**
 * Rows of a coupon's redemptions: student and course; a tapped row goes to the listener.
 */
public class CouponRedemptionsAdapter extends TwoLineAdapter<CouponRedemptionModel> {
    private final Listener listener;

    public interface Listener {
        void showRedemptionDetails(CouponRedemptionModel redemptionModel);
    }

    public CouponRedemptionsAdapter(Context context, Listener listener) {
        super(new ArrayList<>(), context);
        this.listener = listener;
    }

    public void updateList(List<CouponRedemptionModel> list) {
        // Clearing before the append turns it into a full replacement.
        items.clear();
        addToList(list);
    }

    public void addToList(List<CouponRedemptionModel> list) {
        append(list);
    }

    @Override
    protected String firstLine(CouponRedemptionModel redemption) {
        return redemption.getStudentName();
    }

    @Override
    protected String secondLine(CouponRedemptionModel redemption) {
        return redemption.getCourseName();
    }

    @Override
    protected View.OnClickListener rowClick(CouponRedemptionModel redemption) {
        // Each row's lambda captures that row's model, so a tap reports the redemption shown in
        // it.
        return v -> listener.showRedemptionDetails(redemption);
    }
}
