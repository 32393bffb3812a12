/*
 * fetchSchemes requests the schemes with the stored access token on the io scheduler and posts the
 * list on the ui scheduler. Observers of getSchemes then receive the list. An error does nothing,
 * so the previous value stays as it was.
 */
package ezcreditschemes;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import co.valmera.app.data.model.payments.ezcredit.EzCreditScheme;
import datamanager.DataManager;
import io.reactivex.disposables.CompositeDisposable;
import scheduler.SchedulerProvider;

/**
 * Loads the EMI schemes from the server into schemes.
 */
public class EzCreditSchemesViewModel extends ViewModel {
    private final DataManager dataManager;
    private final CompositeDisposable compositeDisposable;
    private final SchedulerProvider schedulerProvider;
    private final MutableLiveData<List<EzCreditScheme>> schemes = new MutableLiveData<>();

    public EzCreditSchemesViewModel(DataManager dataManager, CompositeDisposable compositeDisposable,
                                    SchedulerProvider schedulerProvider) {
        this.dataManager = dataManager;
        this.compositeDisposable = compositeDisposable;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Callers get the read-only LiveData type, so only this class can set values.
     */
    public LiveData<List<EzCreditScheme>> getSchemes() {
        return schemes;
    }

    public void fetchSchemes() {
        compositeDisposable.add(dataManager.getEzCreditSchemes(dataManager.getAccessToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(schemes::setValue, error -> { }));
    }
}
