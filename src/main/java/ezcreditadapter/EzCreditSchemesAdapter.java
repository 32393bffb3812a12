/*
 * Fills the two-line rows of TwoLineAdapter from scheme objects, name on the first line and
 * description on the second. The adapter starts with an empty list and a null second argument.
 * updateItems passes each new list straight to the base class's replace.
 */
package ezcreditadapter;

import java.util.ArrayList;
import java.util.List;

import co.valmera.app.data.model.payments.ezcredit.EzCreditScheme;
import co.valmera.app.ui.base.TwoLineAdapter;

/**
 * Rows of EMI schemes: name and description.
 */
public class EzCreditSchemesAdapter extends TwoLineAdapter<EzCreditScheme> {

    public EzCreditSchemesAdapter() {
        super(new ArrayList<>(), null);
    }

    public void updateItems(List<EzCreditScheme> schemes) {
        replace(schemes);
    }

    @Override
    protected String firstLine(EzCreditScheme scheme) {
        return scheme.getName();
    }

    @Override
    protected String secondLine(EzCreditScheme scheme) {
        return scheme.getDescription();
    }
}
