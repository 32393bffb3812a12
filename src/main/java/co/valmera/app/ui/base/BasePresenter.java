/*
 * Subclasses get the data manager, schedulers and disposable through the constructor. Dagger then
 * supplies BaseViewModel by method injection, and the presenter registers itself with it as the
 * callback. Nearly every query and save here is answered by that view model, so none may be called
 * before setBaseViewModel has run. The view is available only between onAttach and onDetach.
 */
package co.valmera.app.ui.base;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import callbacks.BaseCallback;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.jwplayer.HelpVideoData;
import co.valmera.app.data.model.login_signup_otp.GuestLoginDetails;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails;
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails;
import co.valmera.app.data.network.retrofit.RetrofitException;
import datamanager.DataManager;
import io.reactivex.disposables.CompositeDisposable;
import mvp.MvpPresenter;
import rebus.permissionutils.PermissionEnum;
import scheduler.SchedulerProvider;

/**
 * Base of the presenters: holds the data manager, schedulers and subscriptions, and leaves the
 * session and error rules to a BaseViewModel, which hands a replay after a token refresh back
 * through handleNavigation to onRestoreState.
 */
public class BasePresenter<V> implements MvpPresenter<V>, BaseCallback {

    private final DataManager dataManager;
    private final SchedulerProvider schedulerProvider;
    /**
     * Owned by this presenter and disposed in onDetach. After that, anything added is disposed at
     * once, so a presenter cannot start new subscriptions after detaching.
     */
    private final CompositeDisposable compositeDisposable;
    /**
     * Null until Dagger runs setBaseViewModel, which happens after construction.
     */
    private BaseViewModel baseViewModel;
    private V view;

    public BasePresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposable;
    }

    @Inject
    public void setBaseViewModel(BaseViewModel baseViewModel) {
        this.baseViewModel = baseViewModel;
        // updateCallback hands this presenter to the view model as its BaseCallback.
        baseViewModel.updateCallback(this);
    }

    @Override
    public void onAttach(V view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        // Disposing cancels every subscription the presenter added, so results that arrive later
        // do not reach a view that is gone.
        compositeDisposable.dispose();
        view = null;
    }

    public V getView() {
        return view;
    }

    /**
     * Asynchronous results should check this before using getView, because onDetach sets the view
     * to null.
     */
    public boolean isViewAttached() {
        return view != null;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    /**
     * Replays the request behind tag after a token refresh; presenters that can replay override it.
     */
    public void onRestoreState(Bundle bundle, String tag) {
    }

    @Override
    public void handleNavigation(Bundle bundle, String tag) {
        // handleNavigation is the BaseCallback entry point; it only forwards, so subclasses
        // override onRestoreState instead.
        onRestoreState(bundle, tag);
    }

    @Override
    public void handleError(RetrofitException e, Bundle bundle, String tag) {
        // The bundle and tag travel with the error, so a later replay can reach onRestoreState
        // with the same request.
        baseViewModel.handleError(e, bundle, tag);
    }

    public void saveUserDetails(UserLoginDetails details) {
        baseViewModel.saveUserDetails(details);
    }

    public void saveLoginDetails(UserLoginDetails details) {
        // This stores only the auth tokens from the details through saveAuthTokens, while
        // saveUserDetails stores the user details.
        baseViewModel.saveAuthTokens(details);
    }

    public void saveTutorDetails(TutorLoginDetails details) {
        baseViewModel.saveTutorDetails(details);
    }

    public void saveStudentDetails(StudentLoginDetails details) {
        baseViewModel.saveStudentDetails(details);
    }

    public void saveParentDetails(ParentLoginDetails details) {
        baseViewModel.saveParentDetails(details);
    }

    public void saveGuestDetails(GuestLoginDetails details) {
        baseViewModel.saveGuestDetails(details);
    }

    @Override
    public boolean isStudent() {
        // The role and session checks from here on read whatever BaseViewModel has stored from the
        // save methods above.
        return baseViewModel.isStudent();
    }

    @Override
    public boolean isParent() {
        return baseViewModel.isParent();
    }

    @Override
    public boolean isTutor() {
        return baseViewModel.isTutor();
    }

    @Override
    public boolean isSessionValid() {
        return baseViewModel.isSessionValid();
    }

    @Override
    public boolean isFaculty() {
        return baseViewModel.isFaculty();
    }

    @Override
    public boolean isPremiumUser() {
        return baseViewModel.isPremiumUser();
    }

    @Override
    public UserBaseModel buildCurrentUser() {
        return baseViewModel.buildCurrentUser();
    }

    @Override
    public void requestLogout(boolean isForceLogout) {
        baseViewModel.requestLogout(isForceLogout);
    }

    @Override
    public PermissionEnum[] getPermissionEnums(String... permissions) {
        return baseViewModel.getPermissionEnums(permissions);
    }

    @Override
    public List<PermissionEnum> getPermissionEnumsList(String... permissions) {
        return baseViewModel.getPermissionEnumsList(permissions);
    }

    @Override
    public void submitForm(Integer questionnaireId, String purpose, String source, String name, String email) {
        baseViewModel.submitForm(questionnaireId, purpose, source, name, email);
    }

    @Override
    public ArrayList<HelpVideoData> getHelpVideos() {
        return baseViewModel.getHelpVideos();
    }

    @Override
    public void registerFcmToken(String fcmString) {
        baseViewModel.registerFcmToken(fcmString);
    }

    @Override
    public void fetchFeeSettings(int caretakerTutorId) {
        baseViewModel.fetchFeeSettings(caretakerTutorId);
    }

    @Override
    public void fetchOrgDetails() {
        baseViewModel.fetchOrgDetails();
    }

    @Override
    public OrganizationDetails getOrganizationDetails() {
        return baseViewModel.getOrganizationDetails();
    }

    @Override
    public OrganizationDetails getCurrentOrganizationDetails() {
        return baseViewModel.getCurrentOrganizationDetails();
    }

    @Override
    public void payInstalment(Integer id) {
        baseViewModel.payInstalment(id);
    }

    @Override
    public boolean hasSavedSession() {
        return baseViewModel.hasSavedSession();
    }

    @Override
    public boolean isGuestUser() {
        return baseViewModel.isGuestUser();
    }

    @Override
    public boolean hasLinkedStudent() {
        return baseViewModel.hasLinkedStudent();
    }

    @Override
    public boolean isInternationalPaymentEnabled() {
        return baseViewModel.isInternationalPaymentEnabled();
    }
}
