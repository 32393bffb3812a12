/*
 * Root singleton component, built through Builder with the Application. ApplicationModule and
 * ViewModelModule supply the data manager, API service and view model factory. The activity and
 * fragment subcomponents made from it share its singletons.
 */
package co.valmera.app.di;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import datamanager.DataManager;

@Singleton
@Component(modules = {ApplicationModule.class, ViewModelModule.class})
public interface ApplicationComponent {

    ActivityComponent activityComponent(ActivityModule module);

    ViewModelProvider.Factory viewModelFactory();

    DataManager dataManager();

    FragmentComponent fragmentComponent();

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        ApplicationComponent build();
    }
}
