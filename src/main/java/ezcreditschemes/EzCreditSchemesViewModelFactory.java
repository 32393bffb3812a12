/*
 * Lets ViewModelProvider build EzCreditSchemesViewModel, which has no no-argument constructor,
 * from the data manager, disposables and schedulers given here.
 */
package ezcreditschemes;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import datamanager.DataManager;
import io.reactivex.disposables.CompositeDisposable;
import scheduler.SchedulerProvider;

public class EzCreditSchemesViewModelFactory implements ViewModelProvider.Factory {
    private final DataManager dataManager;
    private final CompositeDisposable compositeDisposable;
    private final SchedulerProvider schedulerProvider;

    public EzCreditSchemesViewModelFactory(DataManager dataManager, CompositeDisposable compositeDisposable,
                                           SchedulerProvider schedulerProvider) {
        this.dataManager = dataManager;
        this.compositeDisposable = compositeDisposable;
        this.schedulerProvider = schedulerProvider;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Whatever class is asked for, this returns EzCreditSchemesViewModel. The unchecked cast
        // only holds when modelClass is that class or one of its supertypes.
        return (T) new EzCreditSchemesViewModel(dataManager, compositeDisposable, schedulerProvider);
    }
}
