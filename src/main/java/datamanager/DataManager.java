package datamanager;

import co.valmera.app.data.model.base.AuthTokenModel;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.jwplayer.HelpVideoData;
import co.valmera.app.data.model.login_signup_otp.OrgDetailsResponse;
import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.data.model.util.BlockedPackagesResponseModel;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionBaseModel;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel;
import co.valmera.app.utils.AppConstants;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import co.valmera.app.data.model.counselling.CounsellingModel;
import co.valmera.app.data.model.notification.NotificationListModel;
import co.valmera.app.data.model.credit.CreditInfo;
import co.valmera.app.data.model.payments.ezcredit.EzCreditScheme;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.model.enquiry.EnquiryHistory;
import co.valmera.app.data.model.batch.list.BatchListModel;
import co.valmera.app.data.model.batch.list.GetBatchesModel;
import co.valmera.app.data.model.sms.SmsCountModel;
import co.valmera.app.data.model.grow.MyVideosModel;
import io.reactivex.Single;

/**
 * The app's one access point to stored values and the server. Setters taking boxed values accept
 * null, which removes the stored value.
 */
public interface DataManager {

    // Session and current user

    String getAccessToken();

    void setAuthToken(String token);

    String getCurrentRefreshToken();

    void setRefreshToken(String refreshToken);

    void setTokenExpiryTime(Long tokenExpiryTime);

    /** An AppConstants.LoginMode type; MODE_LOGGED_OUT when none is stored. */
    int getLoginMode();

    void setLoginMode(AppConstants.LoginMode mode);

    boolean getCurrentUserLoggedIn();

    void setCurrentUserLoggedOut();

    /** True while a session's auth token is stored. */
    boolean getSavedSessionFlag();

    int getCurrentUserId();

    void setCurrentUserId(Integer id);

    String getCurrentUserName();

    void setCurrentUserName(String name);

    String getCurrentUserEmail();

    void setCurrentUserEmail(String email);

    String getCurrentUserPhone();

    void setCurrentUserPhone(String phone);

    /** An AppConstants.UserType value, -1 when none is stored. */
    int getCurrentUserType();

    void setCurrentUserType(int type);

    String getExclusiveRole();

    void setUserImage(String imageUrl);

    void setUserDob(String dob);

    void setUserBio(String bio);

    void setUserCreatedDate(String date);

    void setRenewalPending(Boolean pending);

    void setIsSubAdmin(Boolean subAdmin);

    void setDiySubadmin(Boolean diySubadmin);

    void setBatchFullPermission(Boolean permission);

    void setCourseFullPermission(Boolean permission);

    void setFreeMaterialEnabled(Boolean enabled);

    void setDiySubAdminSettingEnabled(Boolean enabled);

    void setIsDiySubAdminPremiumStatus(Boolean status);

    void setSMSState(Boolean state);

    void setEMAILState(Boolean state);

    void setPUSHState(Boolean state);

    void setProfileId(Integer profileId);

    void setPremiumExpiry(String expiry);

    void setPremiumStatus(Boolean status);

    void setPremiumType(String type);

    void setUpgradeToProDetail(String json);

    void setKeyStudentId(Integer studentId);

    void setParentArrayList(String json);

    void setKeyParentId(Integer parentId);

    void setChildArrayList(String json);

    String getChildArray();

    /** The student a parent has selected, -1 when none. */
    int getStudentId();

    void setStudentId(int studentId);

    void setGuestId(Integer guestId);

    void setFcmTokenPostStatus(String token);

    void setTaxPercentage(Double tax);

    void setFeeSettingsLastFetched(int caretakerTutorId);

    long getLastAppSyncTime();

    int getLastId();

    void setLastId(int id);

    String getSavedUserNumber();

    String getSavedUserEmail();

    /** Stores the name as the current user's and the email and number as the saved ones. */
    void saveCurrentUserInfo(String name, String email, String number);

    /** Removes the signed-in user's values; organisation settings and saved details stay. */
    void clearUserSession();

    /** Removes every stored value. */
    void clear();

    // Organisation settings

    String getOrganizationDetails();

    void setOrganizationDetails(String json);

    ArrayList<HelpVideoData> getHelpVideos();

    void setHelpVideos(List<HelpVideoData> helpVideos);

    void setShowYoutubeKeyAndVimeo(String youtubeKey);

    void setIsStoreEnable(Boolean enabled);

    void setGroupStudyEnable(Boolean enabled);

    void setShowWaterMarkStoreImage(Boolean show);

    void setIsWebSocketEnabled(Boolean enabled);

    void setFacebookAppId(String appId);

    void setFacebookClientToken(String clientToken);

    void setTotalStudent(Integer count);

    void setOrgCreatedDate(String date);

    void setTotalSignUps(Integer count);

    void setTotalStudyMaterial(Integer count);

    void setAppUsageStartDate(String date);

    void setKeyYoutubeHtml(String html);

    void setScreenCasting(Boolean restricted);

    void setCurrencySymbol(String symbol);

    void setCurrencyFormatVisibility(Boolean international);

    void setIsPostfix(Boolean postfix);

    void setAppIconUrl(String url);

    void setOrgName(String name);

    void setContactUsString(String json);

    void setKeySendSms(Boolean enabled);

    boolean getSendSmsSetting();

    void setIsNewStoreUI(Boolean newStoreUi);

    void setNewLiveLoader(Boolean newLoader);

    void setWebStoreEnabled(Boolean enabled);

    void setWebStoreUrl(String url);

    void setOrgPrimaryColor(String color);

    void setImgMarketing(String url);

    void setIsDiy(Boolean diy);

    void setIsPremiumDIYSeller(Boolean seller);

    void setIsActiveSubscriber(Boolean subscriber);

    void setGenericShare(Boolean genericShare);

    void setShouldShowTrialWithNewLiveService(Boolean show);

    void setOfflineDeletionOnLogout(Boolean delete);

    void setOfflineCheckMaxHours(Integer hours);

    void setCanAssignLiveClass(Boolean canAssign);

    /** Stores the flag (named as the caller uses it). */
    void isCourseMultipleValidityEnabled(Boolean enabled);

    void setExoplayerAllowExceedsCapabilities(Boolean allow);

    void setCountryCode(String countryCode);

    void setDefaultLanguage(String language);

    void setBatchesEnabled(Boolean enabled);

    void setEnquiryEnabled(Boolean enabled);

    /** The signed-in tutor's id (stored as the profile id), -1 when none. */
    int getTutorId();

    /** Whether the user may send notifications: the login's userSettings.notifications (setPUSHState). */
    boolean canSendNotifications();

    /** An AppConstants.YesNo value, NO when none is stored. */
    int getCreateNotificationSetting();

    void setCreateNotificationSetting(Integer setting);

    /** What the help chat is opened with. */
    String getHelpChatParam();

    void setHelpChatParam(String param);

    /** The counter stored under key, 0 when none is stored. */
    int getCountByKey(String key);

    void setCountByKey(String key, int count);

    int getSelectionCount();

    // Server

    Single<AuthTokenModel> refreshToken(JsonObject body);

    Single<OrgDetailsResponse> getOrgDetails(String token);

    /** A null caretakerTutorId asks for the organisation's own settings. */
    Single<FeeSettingsModel> getFeeSettings(String token, Integer caretakerTutorId);

    Single<BlockedPackagesResponseModel> getBlockedPackages(String token);

    Single<CreateLeadResponse> createLead(String token, JsonObject body);

    Single<BaseResponseModel> sendDeviceToken(String token, JsonObject body);

    /** The signed-in user's content items still to be synced. */
    Single<List<JsonObject>> getContentToSync();

    /** Posts one content item back to the server. */
    Single<BaseResponseModel> syncContent(String token, JsonObject item);

    Single<BaseResponseModel> submitForm(String token, JsonObject body);

    Single<CounsellingModel> getCounsellingVideos(String token, int limit, int offset);

    Single<CouponStudentBaseModel> getCouponStudents(String token, String couponCode, int limit, int offset);

    Single<CouponRedemptionBaseModel> getCouponRedemptions(String token, String couponCode, int limit, int offset);

    /** Public: no token. */
    Single<JsonObject> loginWithOtp(JsonObject body);

    /** Public: no token. Body: {"orgId": 1}; the organisation's guest. */
    Single<JsonObject> getUserDetails(JsonObject body);

    Single<NotificationListModel> getNotifications(String token, String type);

    Single<CreditInfo> getCreditInfo(String token);

    Single<List<EzCreditScheme>> getEzCreditSchemes(String token);

    /** Answers with the enquiry as saved. */
    Single<Enquiry> updateEnquiry(String token, int id, Enquiry enquiry);

    /** Page 1 is the newest limit entries. */
    Single<ArrayList<EnquiryHistory>> getEnquiryHistory(String token, int id, int page, int limit);

    Single<GetBatchesModel> getBatches(String token, int page);

    Single<SmsCountModel> getSmsCount(String token, JsonObject body);

    /** Answers {"url"} where the server keeps the file. */
    Single<JsonObject> uploadFile(String token, File file);

    Single<BaseResponseModel> sendMessage(String token, JsonObject body);

    Single<BatchListModel> getBatchList(String token);

    /** A null caretakerTutorId sends the SMS with no caretaker. */
    Single<BaseResponseModel> sendEnquirySms(String token, int enquiryId, Integer caretakerTutorId, JsonObject body);

    Single<BaseResponseModel> sendBroadcast(String token, JsonObject body);

    Single<MyVideosModel> getMyVideos(String token, int tutorId, int limit, int offset);

    Single<BaseResponseModel> deleteVideo(String token, String videoId);
}
