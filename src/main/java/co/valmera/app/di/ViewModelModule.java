/*
 * Fills the class-keyed map that ViewModelFactory reads, and binds that factory as the
 * ViewModelProvider.Factory ApplicationComponent exposes. Adding a view model takes one more
 * @Binds @IntoMap method whose @ClassKey is the model's own class, since the factory looks models
 * up by exact class.
 */
package co.valmera.app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import co.valmera.app.ui.base.BaseViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import viewmodel.EndSessionViewModel;
import viewmodel.LiveSessionViewModel;
import tf.MyVideosViewModel;

@Module
public abstract class ViewModelModule {

    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);

    @Binds
    @IntoMap
    @ClassKey(BaseViewModel.class)
    abstract ViewModel bindBaseViewModel(BaseViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(EndSessionViewModel.class)
    abstract ViewModel bindEndSessionViewModel(EndSessionViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(LiveSessionViewModel.class)
    abstract ViewModel bindLiveSessionViewModel(LiveSessionViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(MyVideosViewModel.class)
    abstract ViewModel bindMyVideosViewModel(MyVideosViewModel viewModel);
}
