/*
 * Supplies the app-wide bindings. DataManager and ApiService are singletons. The schedulers,
 * CompositeDisposable and FirebaseMessaging are unscoped. The API service is a Retrofit client
 * that parses JSON with Gson and maps call errors through RxErrorHandlingCallAdapterFactory.
 */
package co.valmera.app.di;

import android.app.Application;
import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import javax.inject.Singleton;

import co.valmera.app.R;
import co.valmera.app.data.AppDataManager;
import co.valmera.app.data.network.ApiService;
import co.valmera.app.data.network.retrofit.RxErrorHandlingCallAdapterFactory;
import dagger.Module;
import dagger.Provides;
import datamanager.DataManager;
import io.reactivex.disposables.CompositeDisposable;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import scheduler.AppSchedulerProvider;
import scheduler.SchedulerProvider;

@Module
public class ApplicationModule {

    @Provides
    Context provideContext(Application application) {
        return application;
    }

    @Provides
    @Singleton
    DataManager provideDataManager(AppDataManager dataManager) {
        return dataManager;
    }

    @Provides
    SchedulerProvider provideSchedulerProvider(AppSchedulerProvider schedulerProvider) {
        return schedulerProvider;
    }

    /**
     * A new CompositeDisposable per request matters. BasePresenter.onDetach disposes its own, and
     * a disposed CompositeDisposable at once disposes anything added to it later. A shared one
     * would therefore stop every other presenter's subscriptions.
     */
    @Provides
    CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Provides
    FirebaseMessaging provideFirebaseMessaging() {
        return FirebaseMessaging.getInstance();
    }

    /**
     * The server's address is the api_base_url setting, which the system property valmera.api.url
     * overrides.
     */
    @Provides
    @Singleton
    ApiService provideApiService(Application application) {
        // Retrofit's baseUrl rejects a URL whose path does not end in "/", so both the property
        // and the string resource must end with one. Because of the call adapter, ApiService's
        // Single and Observable methods fail with RetrofitException.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("valmera.api.url", application.getString(R.string.api_base_url)))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new RxErrorHandlingCallAdapterFactory())
                .build()
                .create(ApiService.class);
    }
}
