/*
 * Callbacks for a loaded credit info result or a failed load.
 */
package creditinfo;

import co.valmera.app.data.model.credit.CreditInfo;

public interface CreditInfoView {
    void onCreditInfoLoaded(CreditInfo creditInfo);

    void showCreditError();
}
