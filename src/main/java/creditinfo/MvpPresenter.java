/*
 * Shares its simple name with mvp.MvpPresenter, hence the qualified parent; adds one credit info
 * fetch.
 */
package creditinfo;

public interface MvpPresenter<V extends CreditInfoView> extends mvp.MvpPresenter<V> {
    void fetchCreditInfo();
}
