/*
 * Subclasses must call super.onCreate before getActivityComponent, getViewModelFactory or
 * getBaseViewModel, because all three are set there. The event bus subscription lives only from
 * onResume to onPause, so at most one subscription exists per screen. A single progress dialog is
 * reused through showLoading and hideLoading. A ButterKnife unbinder given through setUnBinder is
 * released in onDestroy together with the dialog.
 */
package co.valmera.app.ui.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.Unbinder;
import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.di.ActivityComponent;
import co.valmera.app.di.ActivityModule;
import co.valmera.app.di.ApplicationComponent;
import co.valmera.app.ui.common.checkUser.CheckUserActivity;
import co.valmera.app.utils.AppConstants;
import io.reactivex.disposables.Disposable;
import mvp.MvpView;

/**
 * Base of the screens: gives each its activity component, view model factory and BaseViewModel,
 * and shows what the view models post on the application's event bus while the screen is in front.
 */
public class BaseActivity extends AppCompatActivity implements MvpView {

    /**
     * Null until onCreate has run.
     */
    private ActivityComponent activityComponent;
    private ViewModelProvider.Factory viewModelFactory;
    private BaseViewModel baseViewModel;
    private Unbinder unbinder;
    private Dialog loader;
    private Disposable events;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationComponent applicationComponent = ((ValmeraApplication) getApplication()).getApplicationComponent();
        // Each activity instance gets a new subcomponent, so the unscoped presenters it provides
        // are not shared between screens.
        activityComponent = applicationComponent.activityComponent(new ActivityModule(this));
        viewModelFactory = applicationComponent.viewModelFactory();
        // Because the ViewModelProvider is tied to this activity's ViewModelStore, the same
        // BaseViewModel comes back after a configuration change. The factory finds it under
        // BaseViewModel.class in ViewModelModule's map.
        baseViewModel = new ViewModelProvider(this, viewModelFactory).get(BaseViewModel.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events posted while this screen is paused do not reach it through this subscription.
        events = ((ValmeraApplication) getApplication()).getEventBus().toObservable().subscribe(this::onEvent);
    }

    @Override
    protected void onPause() {
        // Disposing in onPause, matched with the new subscription in onResume, keeps a paused
        // screen from showing dialogs, toasts or navigation.
        events.dispose();
        super.onPause();
    }

    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    public BaseViewModel getBaseViewModel() {
        return baseViewModel;
    }

    public void setUnBinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    /**
     * Chooses by event subclass. ErrorMessage, Message and Conflict all end in onError, which
     * shows a long toast. An event of any other type is ignored.
     */
    protected void onEvent(BaseViewModel.Events.Event event) {
        if (event instanceof BaseViewModel.Events.Event.Loading) {
            if (((BaseViewModel.Events.Event.Loading) event).getLoading()) {
                showLoading();
            } else {
                hideLoading();
            }
        } else if (event instanceof BaseViewModel.Events.Event.ErrorMessage) {
            onError(((BaseViewModel.Events.Event.ErrorMessage) event).getMessage());
        } else if (event instanceof BaseViewModel.Events.Event.Message) {
            onError(((BaseViewModel.Events.Event.Message) event).getMessage());
        } else if (event instanceof BaseViewModel.Events.Event.Conflict) {
            onError(((BaseViewModel.Events.Event.Conflict) event).getMessage());
        } else if (event instanceof BaseViewModel.Events.Event.Toast) {
            showToast(((BaseViewModel.Events.Event.Toast) event).getMessage());
        } else if (event instanceof BaseViewModel.Events.Event.ShowScreenError) {
            showScreenError((BaseViewModel.Events.Event.ShowScreenError) event);
        } else if (event instanceof BaseViewModel.Events.Event.LoggedOut) {
            // NEW_TASK with CLEAR_TASK empties the back stack, so after logout the user cannot go
            // back to earlier screens; finish also closes this one.
            startActivity(new Intent(this, CheckUserActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    /**
     * Says what went wrong and offers to run the failed request again.
     */
    private void showScreenError(BaseViewModel.Events.Event.ShowScreenError error) {
        // Starts from the generic message, and the error type picks interruption or update_mode.
        // Equals is called on the constant's value, so a null error type keeps the generic
        // message.
        int message = R.string.something_went_wrong;
        if (AppConstants.ErrorType.INTERRUPTION.getValue().equals(error.getErrorType())) {
            message = R.string.interruption;
        } else if (AppConstants.ErrorType.UPDATE_MODE.getValue().equals(error.getErrorType())) {
            message = R.string.update_mode;
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.retry, (dialog, which) ->
                        baseViewModel.handleNavigation(error.getBundle(), error.getTag()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void showLoading() {
        // Any earlier loader is dismissed first, so two Loading(true) events in a row leave one
        // dialog, not two stacked ones.
        hideLoading();
        loader = new Dialog(this);
        loader.setContentView(new ProgressBar(this));
        // Back cannot dismiss it, so only hideLoading, called directly or from onDestroy, removes
        // it.
        loader.setCancelable(false);
        loader.show();
    }

    @Override
    public void hideLoading() {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    public boolean isRefreshIdle() {
        return loader == null || !loader.isShowing();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showMessage(@StringRes int message) {
        showMessage(getString(message));
    }

    public void onError(String message) {
        // A null message shows the generic some_error text.
        showMessage(message != null ? message : getString(R.string.some_error));
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no active network, which counts as not
        // connected.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(int requestCode, String... permissions) {
        // This overload takes the request code first. The answer arrives in
        // onRequestPermissionsResult with the same code.
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The loader is dismissed before destruction so its window does not outlive the activity.
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
