package co.valmera.app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import co.valmera.app.ui.base.BaseViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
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
    @ClassKey(MyVideosViewModel.class)
    abstract ViewModel bindMyVideosViewModel(MyVideosViewModel viewModel);
}
