package co.valmera.app.ui.common.creditmanagement.info;

import javax.inject.Inject;

import co.valmera.app.ui.base.BasePresenter;
import creditinfo.CreditInfoView;
import creditinfo.MvpPresenter;
import datamanager.DataManager;
import io.reactivex.disposables.CompositeDisposable;
import scheduler.SchedulerProvider;

/**
 * Fetches the credit info for the screen; any failure is the view's credit error.
 */
public class CreditInfoPresenter<V extends CreditInfoView> extends BasePresenter<V> implements MvpPresenter<V> {

    @Inject
    public CreditInfoPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void fetchCreditInfo() {
        getCompositeDisposable().add(getDataManager().getCreditInfo(getDataManager().getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(creditInfo -> getView().onCreditInfoLoaded(creditInfo),
                        error -> getView().showCreditError()));
    }
}
