/*
 * Shared view-model logic that stores login and organization data through DataManager, runs
 * authenticated API calls, and turns their results into Events posted on the application's event
 * bus. Each network call is an Rx chain subscribed on schedulerProvider.io(), observed on
 * schedulerProvider.ui(), and added to compositeDisposable, which onCleared disposes. Failures go
 * through handleError or handleApiError. A 401 on a refresh-token call starts
 * refreshTokenAndRetry, which stores the new token and replays the request through
 * handleNavigation using the failed call's bundle and tag, while a failed refresh forces logout.
 * Logout first syncs pending content for students with a recorded sync time, then clears the
 * session but keeps the saved name, email and number.
 */
package co.valmera.app.ui.base

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.AuthTokenModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.chatV2.events.BaseSocketEvent
import co.valmera.app.data.model.chatV2.events.GlobalSocketEvent
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.login_signup_otp.GuestLoginDetails
import co.valmera.app.data.model.login_signup_otp.OrgDetailsResponse
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse
import co.valmera.app.data.model.payments.settings.FeeSettingsModel
import co.valmera.app.data.model.util.BlockedPackagesResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.utils.AppConstants
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.webengage.sdk.android.WebEngage
import callbacks.BaseCallback
import config.AppInfo
import datamanager.DataManager
import helper.ContentSyncHelper
import helper.PermissionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rebus.permissionutils.PermissionEnum
import request.RequestBuilder
import scheduler.SchedulerProvider
import util.ObjectUtils
import java.net.SocketTimeoutException
import javax.inject.Inject

/**
 * Implements BaseCallback itself, so screens call its role checks, error handling and fetches
 * directly. Only navigation tags it cannot replay are handed on to callback.
 */
class BaseViewModel @Inject constructor(
    private val dataManager: DataManager,
    val schedulerProvider: SchedulerProvider,
    val application: Application,
    private val firebaseMessaging: FirebaseMessaging,
    val compositeDisposable: CompositeDisposable
) : ViewModel(), BaseCallback {

    /**
     * Set by updateCallback. While it is null, handleNavigation silently drops any tag it does not
     * own.
     */
    private var callback: BaseCallback? = null
    /**
     * handleNavigation maps this tag back to fetchFeeSettings. onFeeSettingsError attaches it
     * together with CARETAKER_TUTOR_ID, so a refreshed token can replay the fetch for the same
     * caretaker id.
     */
    private val feeSettingsTag = "API_FEE_SETTINGS"
    /**
     * onOrgDetailsError passes this tag, so a replay through handleNavigation calls
     * fetchOrgDetails again without needing a bundle.
     */
    private val orgDetailsTag = "API_ORG_DETAILS"

    /**
     * Disposing cancels every subscription the fetch methods added, so no result is delivered
     * after the view model is gone. Any later add to this CompositeDisposable disposes the new
     * subscription at once.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * The three role checks compare the stored user type with AppConstants values. A stored type
     * that matches none of them makes all three false.
     */
    override fun isStudent(): Boolean = dataManager.getCurrentUserType() == AppConstants.UserType.STUDENT.value

    override fun isParent(): Boolean = dataManager.getCurrentUserType() == AppConstants.UserType.PARENT.value

    override fun isTutor(): Boolean = dataManager.getCurrentUserType() == AppConstants.UserType.TUTOR.value

    override fun isSessionValid(): Boolean = dataManager.getCurrentUserLoggedIn()

    /**
     * contentEquals is an exact, case-sensitive match on the exclusive role. A null role returns
     * false.
     */
    override fun isFaculty(): Boolean {
        dataManager.getExclusiveRole()?.let {
           return it.contentEquals("faculty")
        }
        return false
    }

    /**
     * Same rule as isFaculty, matched against "premium". registerPushToken uses it to choose
     * between the pro and non-pro tutor topics.
     */
    override fun isPremiumUser(): Boolean {
        dataManager.getExclusiveRole()?.let {
            return it.contentEquals("premium")
        }
        return false
    }

    /**
     * Reads all five fields fresh from DataManager on each call, so the result reflects whatever
     * saveUserDetails last stored.
     */
    override fun buildCurrentUser() = UserBaseModel().apply {
        id = dataManager.getCurrentUserId()
        name = dataManager.getCurrentUserName()
        email = dataManager.getCurrentUserEmail()
        mobile = dataManager.getCurrentUserPhone()
        type = dataManager.getCurrentUserType()
    }


    /**
     * Null details store nothing. upgradeToProModel is stored as Gson JSON, and a null model is
     * written as the text null. Help videos and the youtube key change only when
     * organizationDetails is present; otherwise the older values remain.
     */
    fun saveTutorDetails(details: TutorLoginDetails?) {
        details?.let {
            dataManager.setProfileId(it.tutorId)
            dataManager.setPremiumExpiry(it.premiumExpiry)
            dataManager.setPremiumStatus(it.premiumStatus)
            dataManager.setPremiumType(it.premiumType)

            val upgradeToProJson = Gson().toJson(it.upgradeToProModel)
            dataManager.setUpgradeToProDetail(upgradeToProJson)

            // This inner it shadows the outer details, so inside the block it refers to
            // organizationDetails.
            it.organizationDetails?.let {
                dataManager.setHelpVideos(it.helpVideos)
                dataManager.setShowYoutubeKeyAndVimeo(it.youtubeKey)
            }
        }
    }

    /**
     * Null details store nothing. The parents list is stored as a JSON string, not as objects.
     */
    fun saveStudentDetails(details: StudentLoginDetails?) {
        details?.let {
            dataManager.setKeyStudentId(it.studentId)
            dataManager.setParentArrayList(Gson().toJson(it.parents))
        }
    }

    /**
     * Keeps the selected student if it is still one of the stored children, otherwise selects the
     * first child. With no children, the selection is reset to -1.
     */
    fun saveParentDetails(details: ParentLoginDetails?) {
        details?.let {
            dataManager.setKeyParentId(it.parentId)
            // The child list must be stored before isStudentLinked runs, because that method reads
            // the list back from DataManager rather than from details.
            dataManager.setChildArrayList(Gson().toJson(it.children))
            if (it.children.isNotEmpty()) {
                // Example: a stored id of 7 with children 3 and 7 keeps 7. A stored id of 9 with
                // the same children switches to 3. A stored -1 skips the lookup and picks 3.
                if (dataManager.getStudentId() != -1 && isStudentLinked(
                        dataManager.getStudentId()
                    )
                ) {
                    // Writes back the same id, so the selection stays unchanged.
                    dataManager.setStudentId(dataManager.getStudentId())
                } else {
                    dataManager.setStudentId(it.children[0].studentId)
                }
            } else {
                dataManager.setStudentId(-1)
            }
        }
    }

    /**
     * Sets the login mode to logged in before storing any user field. The phone is stored with a
     * leading plus sign, so a mobile of 12345 becomes +12345.
     */
    fun saveUserDetails(details: UserLoginDetails?) {
        details?.let {
            dataManager.setLoginMode(AppConstants.LoginMode.MODE_LOGGED_IN)
            dataManager.setCurrentUserId(it.user.id)
            dataManager.setCurrentUserName(it.user.name)
            dataManager.setCurrentUserEmail(it.user.email)
            dataManager.setCurrentUserPhone("+${it.user.mobile}")
            dataManager.setUserImage(it.user.imageUrl)
            dataManager.setUserDob(it.user.dob)
            dataManager.setUserBio(it.user.bio)
            dataManager.setCurrentUserType(it.user.type)
            dataManager.setUserCreatedDate(it.userCreatedDate)
            dataManager.setRenewalPending(it.user.isRenewalPending)
            dataManager.setIsSubAdmin(it.user.isSubAdmin)
            dataManager.setDiySubadmin(it.user.diySubadmin)
            dataManager.setBatchFullPermission(it.user.batchFullPermission)
            dataManager.setCourseFullPermission(it.user.courseFullPermission)
            dataManager.setFreeMaterialEnabled(it.user.freeMaterialEnabled)
            dataManager.setDiySubAdminSettingEnabled(it.user.isDiySubAdminSettingEnabled)
            dataManager.setIsDiySubAdminPremiumStatus(it.user.isDiySubAdminPremiumStatus)
             // Every organization value below is written only when userSettings is non-null.
             // Without settings, no store, group-study, organization JSON, watermark or Facebook
             // values are saved here. Inside this block, it still refers to details.
             it.userSettings?.let { settings ->
                 dataManager.setSMSState(settings.sms)
                 dataManager.setEMAILState(settings.emails)
                 dataManager.setPUSHState(settings.notifications)
                 dataManager.setIsStoreEnable(it.organizationDetails.isStoreEnabled)
                 dataManager.setGroupStudyEnable(it.organizationDetails.isGroupStudyEnabled)
                 dataManager.setOrganizationDetails(Gson().toJson(it.organizationDetails))
                 dataManager.setShowYoutubeKeyAndVimeo(it.organizationDetails.youtubeKey)
                 dataManager.setShowWaterMarkStoreImage(it.organizationDetails.isWatermarkActive)
                 dataManager.setFacebookAppId(it.organizationDetails.facebookAppId)
                 dataManager.setFacebookClientToken(it.organizationDetails.facebookClientToken)
            }
        }
    }

    /**
     * Stores the access token, refresh token and expiry together. buildRefreshTokenBody later
     * reads the refresh token saved here, and onTokenRefreshed replaces only the access token and
     * expiry.
     */
    fun saveAuthTokens(details: UserLoginDetails?) {
        details?.let {
            dataManager.setAuthToken(it.token)
            dataManager.setRefreshToken(it.refreshToken)
            dataManager.setTokenExpiryTime(it.tokenExpiryTime)
        }
    }

    /**
     * Stores the guest id. Help videos and the youtube key are updated only when organization
     * details are present.
     */
    fun saveGuestDetails(details: GuestLoginDetails?) {
        details?.let {
            dataManager.setGuestId(it.guestId)
            it.organizationDetails?.let {
                dataManager.setHelpVideos(it.helpVideos)
                dataManager.setShowYoutubeKeyAndVimeo(it.youtubeKey)
            }
        }
    }

    /**
     * Writes the whole object as JSON for getOrganizationDetails and also copies many individual
     * flags into their own keys, so callers can read either form. A null argument, as when
     * onOrgDetails gets no orgDetailsData, leaves every stored value unchanged.
     */
    fun saveOrganizationDetails(details: OrganizationDetails?) {
        details?.let {
            dataManager.setIsStoreEnable(it.isStoreEnabled)
            dataManager.setGroupStudyEnable(it.isGroupStudyEnabled)
            dataManager.setOrganizationDetails(Gson().toJson(it))
            dataManager.setHelpVideos(it.helpVideos)
            dataManager.setShowYoutubeKeyAndVimeo(it.youtubeKey)
            dataManager.setShowWaterMarkStoreImage(it.isWatermarkActive)
            dataManager.setIsWebSocketEnabled(it.isWebSocketEnabled)
            dataManager.setFacebookAppId(it.facebookAppId)
            dataManager.setFacebookClientToken(it.facebookClientToken)
            dataManager.setTotalStudent(it.totalStudents)
            dataManager.setOrgCreatedDate(it.orgCreatedDate)
            dataManager.setTotalSignUps(it.totalSignedUp)
            dataManager.setTotalStudyMaterial(it.totalStudyMaterial)
            dataManager.setAppUsageStartDate(it.appUsageStartDate)
            dataManager.setKeyYoutubeHtml(it.youtubeHtml)
            dataManager.setScreenCasting(it.restrictScreenCast)
            dataManager.setCurrencySymbol(it.currencySymbol)
            dataManager.setCurrencyFormatVisibility(it.isInternationalFormat)
            dataManager.setIsPostfix(it.isPostfix)
            dataManager.setAppIconUrl(it.appIconUrl)
            dataManager.setOrgName(it.orgName)
            dataManager.setContactUsString(Gson().toJson(it.contactUs))
            dataManager.setKeySendSms(it.sendSmsEnabled)
            dataManager.setIsNewStoreUI(it.isNewStoreUI)
            dataManager.setNewLiveLoader(it.newLoader)
            dataManager.setWebStoreEnabled(it.isWebStoreEnabled)
            dataManager.setWebStoreUrl(it.webStoreUrl)
            dataManager.setOrgPrimaryColor(it.orgAppColor)
            dataManager.setImgMarketing(it.imgMarketing)
            dataManager.setIsDiy(it.isDiy)
            // Only a buildType equal to 6 stores true. Every other value stores false.
            dataManager.setIsPremiumDIYSeller(it.buildType == 6)
            dataManager.setIsActiveSubscriber(it.isActiveSubscriber)
            dataManager.setGenericShare(it.isGenericShare)
            dataManager.setShouldShowTrialWithNewLiveService(it.newLiveServiceEnabled)
            dataManager.setOfflineDeletionOnLogout(it.offlineDeletionOnLogout)
            dataManager.setOfflineCheckMaxHours(it.offlineCheckMaxHours)
            dataManager.setCanAssignLiveClass(it.canAssignLiveClass)
            dataManager.isCourseMultipleValidityEnabled(it.isCourseMultipleValidityEnabled)
            dataManager.setExoplayerAllowExceedsCapabilities(it.allowExceedsCapabilitiesExo)
            dataManager.setCountryCode(it.countryCode)
            dataManager.setDefaultLanguage(it.defaultLanguage)
            dataManager.setBatchesEnabled(it.isBatchesEnabled)
            dataManager.setEnquiryEnabled(it.isEnquiryEnabled)
        }
    }

    /**
     * Always passes resetData as true, so the logout ends with a DataReset event. Students with a
     * recorded sync time sync their content first.
     */
    override fun requestLogout(isForceLogout: Boolean) {
        performLogoutOrSync(isForceLogout, true)
    }

    /**
     * Screen-level error path. Socket timeouts and HTTP 502/503/504 share the global
     * ValmeraApplication.retryCount budget. The first three such failures report
     * SOMETHING_WENT_WRONG, and from the fourth on they report INTERRUPTION. In this class only
     * onOrgDetails resets the counter. All other failures report SOMETHING_WENT_WRONG, except 510,
     * which maps to UPDATE_MODE. A null exception posts nothing.
     */
    fun handleApiError(e: RetrofitException?, bundle: Bundle?, tag: String?) {
        e?.let {
            when (it.getKind()) {
                RetrofitException.Kind.NETWORK -> {
                    if (e.cause is SocketTimeoutException) {
                        // retryCount is shared by every screen. With the count at 2, one timeout
                        // raises it to 3 and still shows SOMETHING_WENT_WRONG. The next timeout or
                        // gateway error on any screen then shows INTERRUPTION.
                        if (ValmeraApplication.retryCount < 3) {
                            ValmeraApplication.retryCount++
                            postAction(
                                Events.Event.ShowScreenError(
                                    bundle,
                                    tag,
                                    AppConstants.ErrorType.SOMETHING_WENT_WRONG.value
                                )
                            )
                        } else {
                            postAction(
                                Events.Event.ShowScreenError(
                                    bundle,
                                    tag,
                                    AppConstants.ErrorType.INTERRUPTION.value
                                )
                            )
                        }
                    } else {
                        // Network failures with any other cause leave retryCount untouched.
                        postAction(
                            Events.Event.ShowScreenError(
                                bundle,
                                tag,
                                AppConstants.ErrorType.SOMETHING_WENT_WRONG.value
                            )
                        )
                    }
                }
                RetrofitException.Kind.HTTP -> {
                    when (e.code) {
                        510 -> {
                            postAction(
                                Events.Event.ShowScreenError(
                                    bundle,
                                    tag,
                                    AppConstants.ErrorType.UPDATE_MODE.value
                                )
                            )
                        }
                        // A 401 on a call that isRefreshTokenCall rejects posts no event at all,
                        // so the screen receives no error for it.
                        401 -> if (e.isRefreshTokenCall()) {
                            // The bundle and tag travel with the refresh, so handleNavigation can
                            // replay the failed request once a new token has been stored.
                            refreshTokenAndRetry(bundle, tag)
                        }
                        // gateway errors are retried a few times before reporting an interruption
                        502, 503, 504 -> {
                            if (ValmeraApplication.retryCount < 3) {
                                ValmeraApplication.retryCount++
                                postAction(
                                    Events.Event.ShowScreenError(
                                        bundle,
                                        tag,
                                        AppConstants.ErrorType.SOMETHING_WENT_WRONG.value
                                    )
                                )
                            } else {
                                postAction(
                                    Events.Event.ShowScreenError(
                                        bundle,
                                        tag,
                                        AppConstants.ErrorType.INTERRUPTION.value
                                    )
                                )
                            }
                        }
                        else -> {
                            postAction(
                                Events.Event.ShowScreenError(
                                    bundle,
                                    tag,
                                    AppConstants.ErrorType.SOMETHING_WENT_WRONG.value
                                )
                            )
                        }
                    }
                }
                else ->{
                    postAction(
                        Events.Event.ShowScreenError(
                            bundle,
                            tag,
                            AppConstants.ErrorType.SOMETHING_WENT_WRONG.value
                        )
                    )
                }
            }
        }
    }

    /**
     * Reacts only to a 401 that isRefreshTokenCall accepts, starting the same refresh and replay
     * as handleApiError. Every other failure, and a null exception, is ignored here and posts
     * nothing.
     */
    fun handleUnauthorized(e: RetrofitException?, bundle: Bundle?, tag: String?) {
        e?.let {
            when (it.getKind()) {
                RetrofitException.Kind.HTTP -> {
                    when (e.code) {
                        401 -> if (e.isRefreshTokenCall()) {
                            refreshTokenAndRetry(bundle, tag)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Message-based counterpart of handleApiError. It posts ErrorMessage or Conflict text instead
     * of a screen error and never reads or changes retryCount. Callers that cast with as? pass
     * null for non-Retrofit throwables, and these get the default API error text.
     */
    override fun handleError(e: RetrofitException?, bundle: Bundle?, tag: String?) {
        if (e == null) {
            postAction(
                Events.Event.ErrorMessage(getStringSafe(R.string.api_default_error))
            )
            return
        }
        when (e.getKind()) {
            // Every network failure shows the same connection text, whatever its cause.
            RetrofitException.Kind.NETWORK -> postAction(
                Events.Event.ErrorMessage(getStringSafe(R.string.connection_error))
            )
            RetrofitException.Kind.HTTP -> {
                // 409 posts Conflict with the server's message, which may be null.
                if (e.code == 409) {
                    postAction(Events.Event.Conflict(e.errorMessage))
                } else if (e.code == 401 && e.isRefreshTokenCall()) {
                    refreshTokenAndRetry(bundle, tag)
                } else {
                    // The server's own message is preferred. Without one, the generic some_error
                    // text is shown.
                    if (e.errorMessage != null) {
                        postAction(Events.Event.ErrorMessage(e.errorMessage))
                    } else {
                        postAction(
                            Events.Event.ErrorMessage(getStringSafe(R.string.some_error))
                        )
                    }
                }
            }
            else -> postAction(
                Events.Event.ErrorMessage(getStringSafe(R.string.some_error))
            )
        }
    }

    /**
     * Both permission helpers pass the strings unchanged to PermissionUtils.
     */
    override fun getPermissionEnums(vararg permissions: String): Array<PermissionEnum> {
        return PermissionUtils.getPermissionEnums(*permissions)
    }

    override fun getPermissionEnumsList(vararg permissions: String): MutableList<PermissionEnum> {
        return PermissionUtils.getPermissionEnumsList(*permissions)
    }

    /**
     * Replays the requests this class owns. The fee-settings tag needs a bundle; without one it
     * falls through to callback. The org-details tag needs no bundle. Any other tag goes to
     * callback and is dropped while callback is null.
     */
    override fun handleNavigation(bundle: Bundle?, tag: String?) {
        when {
            bundle != null && tag == feeSettingsTag -> fetchFeeSettings(
                bundle.getInt("CARETAKER_TUTOR_ID")
            )
            tag == orgDetailsTag -> fetchOrgDetails()
            else -> callback?.handleNavigation(bundle, tag)
        }
    }

    override fun submitForm(
        questionnaireId: Int?,
        purpose: String?,
        source: String?,
        name: String?,
        email: String?
    ) {
        // Only students submit the form. For any other user type, the call returns without a
        // request or any event.
        if(!isStudent()){
            return
        }
        // RequestBuilder assembles the JSON body, and sendRequest posts it and reports only
        // failures.
        val body = RequestBuilder.buildFormBody(questionnaireId, purpose, source, name, email)
        sendRequest(body)
    }

    override fun getHelpVideos(): ArrayList<HelpVideoData> {
        return dataManager.getHelpVideos()
    }

    /**
     * A null topic skips everything. The stored post status is cleared before the token lookup, so
     * it stays null until onPushTokenSent records a token the server accepted. A failed lookup or
     * a failed upload leaves it null.
     */
    override fun registerFcmToken(fcmString: String?) {
        if (fcmString != null) {
            dataManager.setFcmTokenPostStatus(null)
            // The token is fetched asynchronously. This listener runs on completion and passes the
            // topic and token on to registerPushToken.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener {
                if (!it.isSuccessful){
                    return@addOnCompleteListener
                }
                val token = it.result
                token?.let {
                  registerPushToken(fcmString, it)
                }
            }
        }
    }

    /**
     * Success is ignored. A failure goes to handleError with no bundle or tag. A refreshable 401
     * therefore replays through handleNavigation with a null tag, which forwards to callback.
     */
    fun sendRequest(body: JsonObject) {
        compositeDisposable.add(
            dataManager.submitForm(dataManager.getAccessToken(), body)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                }, {
                    handleError(it as? RetrofitException, null, null)
                })
        )
    }

    /**
     * Posts no Loading events. A failure is only logged, so screens get no event when it happens.
     */
    fun fetchBlockedPackages() {
        compositeDisposable.add(
            dataManager.getBlockedPackages(dataManager.getAccessToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onBlockedPackages(it)
                }, {
                    onBlockedPackagesError(it)
                })
        )
    }

    /**
     * Posts Loading(true) before subscribing. Both the success handler and the error handler post
     * Loading(false).
     */
    override fun fetchFeeSettings(caretakerTutorId: Int) {
        postAction(Events.Event.Loading(true))
        // -1 means no caretaker tutor and is sent as null. Any other value, including 0, is sent
        // as given. The original value, not id, is passed to both handlers.
        val id = if (caretakerTutorId == -1) null else caretakerTutorId
        compositeDisposable.add(
            dataManager.getFeeSettings(dataManager.getAccessToken(), id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onFeeSettings(caretakerTutorId, it)
                }, {
                    onFeeSettingsError(caretakerTutorId, it)
                })
        )
    }

    /**
     * Shows loading, then onOrgDetails stores the result, or onOrgDetailsError routes the failure
     * through handleApiError with orgDetailsTag, so a token refresh replays this fetch.
     */
    override fun fetchOrgDetails() {
        postAction(Events.Event.Loading(true))
        compositeDisposable.add(
            dataManager.getOrgDetails(dataManager.getAccessToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onOrgDetails(it)
                }, {
                    onOrgDetailsError(it)
                })
        )
    }

    /**
     * Parses the JSON stored by saveOrganizationDetails or saveUserDetails on every call. A null
     * or empty string returns null without parsing. Each call returns a new object, so changing it
     * does not change what is stored.
     */
    override fun getOrganizationDetails(): OrganizationDetails? {
        val organizationDetailsString = dataManager.getOrganizationDetails()
        var organizationDetails: OrganizationDetails? = null
        if (organizationDetailsString != null && organizationDetailsString != "") {
            organizationDetails = Gson().fromJson<OrganizationDetails>(
                organizationDetailsString,
                object : TypeToken<OrganizationDetails>() {
                }.type
            )
        }
        return organizationDetails
    }

    /**
     * Same result as getOrganizationDetails. isInternationalPaymentEnabled calls it twice and so
     * parses the JSON twice.
     */
    override fun getCurrentOrganizationDetails(): OrganizationDetails? =
        getOrganizationDetails()

    /**
     * A null id sends an empty body; otherwise instalmentId is the only property. The result
     * arrives as LeadCreated, or as a Message with the server's error text.
     */
    override fun payInstalment(id: Int?) {
        val body = JsonObject()
        if (id != null) {
            body.addProperty("instalmentId", id)
        }
        postAction(Events.Event.Loading(true))
        compositeDisposable.add(
            dataManager.createLead(dataManager.getAccessToken(), body)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onLeadCreated(it)
                }, {
                    onLeadError(it)
                })
        )
    }

    /**
     * Loading(false) is posted first, so the indicator closes before screens react to the lead.
     */
    private fun onLeadCreated(response: CreateLeadResponse) {
        postAction(Events.Event.Loading(false))
        postAction(Events.Event.LeadCreated(response))
    }

    /**
     * Stores the tax percentage and the caretaker id it was fetched for, including -1, before
     * FeeSettingsLoaded is posted.
     */
    private fun onFeeSettings(caretakerTutorId: Int, response: FeeSettingsModel) {
        dataManager.setTaxPercentage(response.feeSettings.tax)
        dataManager.setFeeSettingsLastFetched(caretakerTutorId)
        postAction(Events.Event.Loading(false))
        postAction(Events.Event.FeeSettingsLoaded(response))
    }

    /**
     * The new auth token and expiry are stored before handleNavigation replays the request. The
     * refresh token itself is left unchanged. Loading(false) is posted before the replay starts,
     * so a replay that posts Loading(true) keeps its indicator until it ends.
     */
    private fun onTokenRefreshed(bundle: Bundle?, tag: String?, response: AuthTokenModel) {
        dataManager.setAuthToken(response.authToken.token)
        dataManager.setTokenExpiryTime(response.authToken.tokenExpiryTime)
        postAction(Events.Event.Loading(false))
        handleNavigation(bundle, tag)
    }

    /**
     * Any refresh failure, network or HTTP, forces logout through requestLogout(true), which posts
     * the logged-out message.
     */
    private fun onTokenRefreshError(e: Throwable) {
        postAction(Events.Event.Loading(false))
        requestLogout(true)
    }

    /**
     * A non-Retrofit throwable produces a Message whose text is null.
     */
    private fun onLeadError(e: Throwable) {
        postAction(Events.Event.Loading(false))
        postAction(Events.Event.Message((e as? RetrofitException)?.errorMessage))
    }

    /**
     * Posts a fixed error text and TaxError first, then passes the failure to handleError with a
     * bundle holding the caretaker id, so a refreshable 401 can replay fetchFeeSettings with the
     * same id. handleError may post a second message for the same failure.
     */
    private fun onFeeSettingsError(caretakerTutorId: Int, e: Throwable) {
        postAction(Events.Event.Loading(false))
        postAction(Events.Event.Message(getStringSafe(R.string.error_fetching_tax_settings)))
        postAction(Events.Event.TaxError())
        val bundle = Bundle().apply {
            putInt("CARETAKER_TUTOR_ID", caretakerTutorId)
        }
        handleError(e as? RetrofitException, bundle, feeSettingsTag)
    }

    /**
     * Each list is posted only when it has entries. A response with both lists empty posts
     * nothing.
     */
    private fun onBlockedPackages(response: BlockedPackagesResponseModel) {
        if (response.data.blockedPackages.isNotEmpty()) {
            postAction(
                Events.Event.BlockedPackagesLoaded(
                    response.data.blockedPackages
                )
            )
        }
        if (ObjectUtils.isGreaterThan(response.data.cmsBlockedPackages.size, 0) && response.data.cmsBlockedPackages.isNotEmpty()) {
            postAction(
                Events.Event.CmsBlockedPackagesLoaded(
                    response.data.cmsBlockedPackages
                )
            )
        }
    }

    /**
     * The failure is only written to the debug log.
     */
    private fun onBlockedPackagesError(e: Throwable) {
        Log.d("TAG", "fetchBlockedPackages: " + e.localizedMessage)
    }

    /**
     * The reset comes before anything else, so a later timeout or gateway error on any screen
     * starts again at SOMETHING_WENT_WRONG.
     */
    private fun onOrgDetails(response: OrgDetailsResponse) {
        if (ValmeraApplication.retryCount > 0) {
            ValmeraApplication.retryCount = 0
        }
        postAction(Events.Event.Loading(false))
        // A missing orgDetailsData passes null, which stores nothing, yet OrgDetailsLoaded is
        // still posted.
        saveOrganizationDetails(response.orgDetailsData?.organizationDetails)
        postAction(Events.Event.OrgDetailsLoaded())
    }

    /**
     * A non-Retrofit throwable becomes null, and handleApiError then posts nothing beyond this
     * Loading(false).
     */
    private fun onOrgDetailsError(e: Throwable) {
        postAction(Events.Event.Loading(false))
        handleApiError(e as? RetrofitException, null, orgDetailsTag)
    }

    /**
     * Does nothing for a null or empty token. It leaves the unregistered-user topics, then joins
     * the org topic, the shared topics and the role topics. The wl_ variants are skipped when the
     * org topic is clp. Role topics append a suffix, so an org topic abc makes a student join
     * abc_students.
     */
    fun registerPushToken(fcmString: String?, token: String?) {
        if (!TextUtils.isEmpty(token)){
            firebaseMessaging.unsubscribeFromTopic("${fcmString}_unregistered_user")
            firebaseMessaging.unsubscribeFromTopic("unregistered_user")
            // fcmString is used as given. registerFcmToken calls this only with a non-null value.
            firebaseMessaging.subscribeToTopic(fcmString)
            firebaseMessaging.subscribeToTopic("valmera_all")
            if (fcmString != "clp"){
                firebaseMessaging.subscribeToTopic("wl_all")
            }

            // At most one role branch runs, chosen by the stored user type. A type that matches no
            // branch joins only the shared topics above.
            if (dataManager.getCurrentUserType() == AppConstants.UserType.TUTOR.value) {
                firebaseMessaging.subscribeToTopic("tutors")
                firebaseMessaging.subscribeToTopic("${fcmString}_tutors")
                if (isPremiumUser()) {
                    firebaseMessaging.subscribeToTopic("pro_tutors")
                    firebaseMessaging.subscribeToTopic("${fcmString}_pro_tutors")
                } else {
                    firebaseMessaging.subscribeToTopic("non_pro_tutors")
                    firebaseMessaging.subscribeToTopic("${fcmString}_non_pro_tutors")
                }
                if (fcmString != "clp"){
                    firebaseMessaging.subscribeToTopic("wl_tutors")
                    if (isPremiumUser()){
                        firebaseMessaging.subscribeToTopic("wl_pro_tutors")
                    }else{
                        firebaseMessaging.subscribeToTopic("wl_non_pro_tutors")
                    }
                }
            } else if (dataManager.getCurrentUserType() == AppConstants.UserType.STUDENT.value) {
                firebaseMessaging.subscribeToTopic("students")
                firebaseMessaging.subscribeToTopic("${fcmString}_students")
                if (fcmString != "clp"){
                    firebaseMessaging.subscribeToTopic("wl_students")
                }
            } else if (dataManager.getCurrentUserType() == AppConstants.UserType.PARENT.value) {
                firebaseMessaging.subscribeToTopic("parents")
                firebaseMessaging.subscribeToTopic("${fcmString}_parents")
                if (fcmString != "clp"){
                    firebaseMessaging.subscribeToTopic("wl_parents")
                }
            }

            // The same token is also handed to Freshchat for its push messages.
            token?.let { Freshchat.getInstance(application).setPushRegistrationToken(it) }

            // Upload errors are swallowed. The stored post status changes only on success.
            compositeDisposable.add(
                dataManager.sendDeviceToken(
                    dataManager.getAccessToken(),
                    buildDeviceTokenBody(token, true)
                )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        onPushTokenSent(token, it)
                    }, {
                    })
            )
        }

    }

    /**
     * Recording the token marks it as posted. The response body is not examined.
     */
    private fun onPushTokenSent(token: String?, response: BaseResponseModel) {
        dataManager.setFcmTokenPostStatus(token)
    }

    /**
     * Only GlobalSocketEvent is forwarded to the event bus. Any other socket event is dropped.
     */
    private fun onSocketEvent(event: BaseSocketEvent) {
        when (event) {
            is GlobalSocketEvent -> postAction(Events.Event.SocketEventReceived(event))
        }
    }

    /**
     * Students with a positive last sync time sync pending content before logging out; everyone
     * else logs out at once. For example, a student whose sync time is 0 skips the sync.
     */
    fun performLogoutOrSync(isForceLogout: Boolean, resetData: Boolean) {
        if (dataManager.getLastAppSyncTime() > 0 && isStudent()) {
            performSyncUnAuthenticated(isForceLogout, resetData)
        } else {
            performLogout(isForceLogout, resetData)
        }
    }

    /**
     * Order matters. Topics are left and WebEngage is logged out while the user type and org are
     * still stored, and the name, email and number are read before clearUserSession wipes them,
     * then written back with saveCurrentUserInfo.
     */
    private fun performLogout(isForceLogout: Boolean, resetData: Boolean) {
        if (isForceLogout) {
            postAction(Events.Event.Message(getStringSafe(R.string.you_have_been_logged_out)))
        }

        Freshchat.resetUser(application)

        ValmeraApplication.isOpenedFromPendingIntent = false

        // Leaves the topics that registerPushToken may have joined for this org code.
        unsubscribeTopics(getOrgCode())
        dataManager.setLoginMode(AppConstants.LoginMode.MODE_LOGGED_OUT)

        val lastId = dataManager.getLastId()
        val userId = dataManager.getCurrentUserId()
        val userName = dataManager.getCurrentUserName()
        val userNumber = dataManager.getSavedUserNumber()
        val userEmail = dataManager.getSavedUserEmail()

        // WebEngage logout is skipped for guests and for an unset type of -1.
        if (dataManager.getCurrentUserType() != AppConstants.UserType.GUEST.value && dataManager.getCurrentUserType() != -1)
            WebEngage.get().user().logout()

        dataManager.setCurrentUserLoggedOut()
        dataManager.clearUserSession()
        dataManager.saveCurrentUserInfo(userName, userEmail, userNumber)

        postAction(Events.Event.LoggedOut())
        // When ObjectUtils.isTrue accepts lastId, all stored data is cleared and DataCleared is
        // posted. Otherwise the current user id is kept as the last id.
        if (ObjectUtils.isTrue(lastId)) {
            dataManager.clear()
            postAction(Events.Event.DataCleared())
        } else {
            dataManager.setLastId(userId)
        }
        if (resetData) {
            postAction(Events.Event.DataReset())
        }

        // Further cleanup runs on a separate thread, started after all events have been posted.
        LogoutCleanupThread().start()
    }

    /**
     * Replaces any earlier callback, so only the latest one receives forwarded navigation.
     */
    fun updateCallback(callback: BaseCallback) {
        this.callback = callback
    }

    /**
     * Leaves every role topic registerPushToken can join for this org topic, whatever the current
     * role is. The wl_ topics are left only when the topic is not clp, matching how they were
     * joined. The unregistered-user topics are not touched here.
     */
    fun unsubscribeTopics(fcmTopic: String) {
        firebaseMessaging.unsubscribeFromTopic(fcmTopic)
        firebaseMessaging.unsubscribeFromTopic("valmera_all")
        if (fcmTopic != "clp"){
            firebaseMessaging.unsubscribeFromTopic("wl_all")
            firebaseMessaging.unsubscribeFromTopic("wl_tutors")
            firebaseMessaging.unsubscribeFromTopic("wl_students")
            firebaseMessaging.unsubscribeFromTopic("wl_parents")
            firebaseMessaging.unsubscribeFromTopic("wl_pro_tutors")
            firebaseMessaging.unsubscribeFromTopic("wl_non_pro_tutors")
        }
        firebaseMessaging.unsubscribeFromTopic("tutors")
        firebaseMessaging.unsubscribeFromTopic("students")
        firebaseMessaging.unsubscribeFromTopic("parents")
        firebaseMessaging.unsubscribeFromTopic("${fcmTopic}_tutors")
        firebaseMessaging.unsubscribeFromTopic("${fcmTopic}_students")
        firebaseMessaging.unsubscribeFromTopic("${fcmTopic}_parents")
        firebaseMessaging.unsubscribeFromTopic("pro_tutors")
        firebaseMessaging.unsubscribeFromTopic("non_pro_tutors")
        firebaseMessaging.unsubscribeFromTopic("${fcmTopic}_pro_tutors")
        firebaseMessaging.unsubscribeFromTopic("${fcmTopic}_non_pro_tutors")
    }

    /**
     * Every event goes through the application's event bus. The Application must be
     * ValmeraApplication, or the cast throws.
     */
    fun postAction(event: Events.Event) {
        (application as ValmeraApplication).getEventBus().send(event)
    }

    /**
     * Posts a Message event, carrying type as its errorType.
     */
    fun postErrorMessage(message: String? = null, type: Int? = null) {
        postAction(Events.Event.Message(message, type))
    }

    /**
     * Posts a Toast event rather than a Message.
     */
    fun postMessage(message: String?) {
        postAction(Events.Event.Toast(message))
    }

    fun postLoading(status: Boolean) {
        postAction(Events.Event.Loading(status))
    }

    /**
     * Sends the stored refresh token together with the org id. A null refresh token is added as a
     * JSON null.
     */
    fun buildRefreshTokenBody(): JsonObject {
        val refreshToken = dataManager.getCurrentRefreshToken()
        return JsonObject().apply {
            addProperty("refreshToken", refreshToken)
            addProperty("orgId", getOrgId())
        }
    }

    /**
     * deviceType is included only when asked for. A null token is added as a JSON null.
     */
    fun buildDeviceTokenBody(token: String?, sendDeviceType: Boolean): JsonObject {
        return JsonObject().apply {
            if (sendDeviceType) {
                addProperty("deviceType", "android")
            }
            addProperty("deviceToken", token)
        }
    }

    /**
     * Parses the stored child list on each call and returns true at the first student whose id
     * matches.
     */
    fun isStudentLinked(studentId: Int): Boolean {
        val studentListJson = dataManager.getChildArray()
        val studentList = Gson().fromJson<ArrayList<StudentBaseModel>>(
            studentListJson,
            object : TypeToken<ArrayList<StudentBaseModel?>?>() {}.type
        )
        for (studentModel in studentList) {
            if (studentModel.studentId == studentId) return true
        }
        return false
    }

    /**
     * Any failure to load the resource yields an empty string, so posted messages may carry empty
     * text.
     */
    fun getStringSafe(id: Int): String {
        return try {
            application.getString(id)
        } catch (e: Exception) {
            ""
        }
    }

    fun getOrgCode(): String = AppInfo.getOrgCode()

    fun getOrgId(): Int = AppInfo.getOrgId().toInt()

    /**
     * Uses no access token; the body holding the stored refresh token and org id is the only
     * credential sent. Success stores the new token and replays the request, and failure forces
     * logout.
     */
    fun refreshTokenAndRetry(bundle: Bundle?, tag: String?) {
        postAction(Events.Event.Loading(true))
        compositeDisposable.add(
            dataManager.refreshToken(buildRefreshTokenBody())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onTokenRefreshed(bundle, tag, it)
                }, {
                    onTokenRefreshError(it)
                })
        )
    }

    override fun hasSavedSession(): Boolean =
        ObjectUtils.isTrue(dataManager.getSavedSessionFlag())

    override fun isGuestUser(): Boolean =
        dataManager.getCurrentUserType() == AppConstants.UserType.GUEST.value

    /**
     * Besides answering, it selects the first child when no student is selected yet, so calling it
     * can change the stored student id. Non-parents and an empty or missing child list return
     * false.
     */
    override fun hasLinkedStudent(): Boolean {
        if (!isParent()) return false

        val studentsListType = object : TypeToken<ArrayList<StudentBaseModel>>() {}.type
        val childArrayListJson = dataManager.getChildArray()
        val childList =
            Gson().fromJson<ArrayList<StudentBaseModel>>(childArrayListJson, studentsListType)

        if (childList != null && childList.size > 0){
            if (dataManager.getStudentId() == -1) {
                dataManager.setStudentId(childList[0].studentId)
            }
            return true
        }

        return false
    }

    /**
     * Both flags come from the stored organization JSON. When no details are stored, both
     * ObjectUtils checks receive null.
     */
    override fun isInternationalPaymentEnabled(): Boolean =
        ObjectUtils.isTrue(getCurrentOrganizationDetails()?.isInternational)
                && ObjectUtils.isEnabled(getCurrentOrganizationDetails()?.isPaymentEnabled)

    /**
     * Both subscribe and observe use io, so syncContent runs off the main thread. performLogout is
     * then moved to the main thread with a coroutine. A sync failure also ends in logout, so the
     * user is logged out either way.
     */
    fun performSyncUnAuthenticated(isForceLogout: Boolean, resetData: Boolean) {
        compositeDisposable.add(
            dataManager.getContentToSync()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .subscribe({ contentList ->
                    if (contentList.isNotEmpty()) {
                        ContentSyncHelper.syncContent(dataManager, contentList)
                    }
                    // This coroutine scope is not tied to the view model, so once launched, the
                    // logout runs even if the view model is cleared meanwhile.
                    CoroutineScope(Dispatchers.Main).launch {
                        performLogout(isForceLogout, resetData)
                    }
                }, {
                    onSyncError(it, isForceLogout, resetData)
                })
        )
    }

    /**
     * Each call adds one more subscription. Events reach onSocketEvent on the main thread until
     * onCleared disposes the subscription.
     */
    fun subscribeToSocketEvents() {
        compositeDisposable.add(
            (application as ValmeraApplication).getSocketEventBus().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSocketEvent(it)
                })
        )
    }

    /**
     * The error itself is not used. Logout proceeds exactly as if the sync had finished.
     */
    private fun onSyncError(e: Throwable, isForceLogout: Boolean, resetData: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            performLogout(isForceLogout, resetData)
        }
    }

    /**
     * Each event passes a type number to the Event constructor, but it is not stored as a
     * property, so receivers tell events apart by their class.
     */
    companion object Events {
        sealed class Event(type: Int) {
            class ErrorMessage(val message: String?) : Event(-1)
            /**
             * Carries the failed request's bundle and tag together with the error type string
             * chosen by handleApiError.
             */
            class ShowScreenError(
                val bundle: Bundle?, val tag: String?,
                val errorType: String?
            ) : Event(0)

            class Message(val message: String?, val errorType: Int? = null) : Event(1)
            class DataReset(): Event(2)
            class LoggedOut(): Event(3)
            class DataCleared(): Event(4)
            class Loading(val loading: Boolean): Event(5)
            class FeeSettingsLoaded(val feeSettings: FeeSettingsModel): Event(7)
            class TaxError(): Event(8)
            class LeadCreated(val leadResponse: CreateLeadResponse?): Event(9)
            class OrgDetailsLoaded(): Event(10)
            class BlockedPackagesLoaded(val blockedPackages: ArrayList<String>): Event(11)
            class Toast(val message: String?): Event(12)
            class SocketEventReceived(val socketEvent: GlobalSocketEvent): Event(13)
            class CmsBlockedPackagesLoaded(val cmsBlockedPackages: ArrayList<String>): Event(14)
            class Conflict(val message: String?): Event(15)
        }
    }
}
