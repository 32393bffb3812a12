/*
 * Adapts credit info items to TwoLineAdapter by giving each item's title as its first line and its
 * description as its second. setItems only forwards the new list to the base class's replace.
 */
package creditinfo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import co.valmera.app.data.model.credit.CreditInfo.CreditInfoItem;
import co.valmera.app.ui.base.TwoLineAdapter;

/**
 * Rows of the ways to earn credits: title and description.
 */
public class CreditInfoAdapter extends TwoLineAdapter<CreditInfoItem> {

    public CreditInfoAdapter(ArrayList<CreditInfoItem> items, Context context) {
        super(items, context);
    }

    public void setItems(List<CreditInfoItem> items) {
        replace(items);
    }

    @Override
    protected String firstLine(CreditInfoItem item) {
        return item.getTitle();
    }

    @Override
    protected String secondLine(CreditInfoItem item) {
        return item.getDescription();
    }
}
