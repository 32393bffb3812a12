/*
 * Keeps app state in one private SharedPreferences file and forwards server calls to ApiService,
 * implementing DataManager. Setters write a single key each, and getters read it back with a fixed
 * default such as null, 0, -1 or false. Network methods return ApiService's Single unchanged,
 * mostly with a token the caller passes in. A null argument to a String or boxed setter deletes
 * the key, so the matching getter falls back to its default. clearUserSession removes only the
 * keys in SESSION_KEYS, keeping organisation settings and login mode, while clear empties the
 * whole file.
 */
package co.valmera.app.data;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import co.valmera.app.data.model.base.AuthTokenModel;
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
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.jwplayer.HelpVideoData;
import co.valmera.app.data.model.login_signup_otp.OrgDetailsResponse;
import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.data.model.util.BlockedPackagesResponseModel;
import co.valmera.app.data.network.ApiService;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionBaseModel;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel;
import co.valmera.app.utils.AppConstants;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import datamanager.DataManager;
import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Stored values live in the "valmera_prefs" preferences, one key each; requests go to ApiService. */
@Singleton
public class AppDataManager implements DataManager {
    /**
     * Name of the single preferences file; every key below lives in it, so a raw string given to
     * getCountByKey or setCountByKey reaches the same entries as the named keys.
     */
    private static final String PREFS_NAME = "valmera_prefs";

    /**
     * Each key from here down to KEY_LAST_APP_SYNC_TIME, apart from KEY_LOGIN_MODE, is listed in
     * SESSION_KEYS and so is removed by clearUserSession.
     */
    private static final String KEY_AUTH_TOKEN = "auth_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_TOKEN_EXPIRY_TIME = "token_expiry_time";
    /**
     * Not in SESSION_KEYS: clearUserSession leaves the login mode as it was, so resetting it takes
     * setCurrentUserLoggedOut or clear.
     */
    private static final String KEY_LOGIN_MODE = "login_mode";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_EMAIL = "user_email";
    private static final String KEY_USER_PHONE = "user_phone";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_EXCLUSIVE_ROLE = "exclusive_role";
    private static final String KEY_USER_IMAGE = "user_image";
    private static final String KEY_USER_DOB = "user_dob";
    private static final String KEY_USER_BIO = "user_bio";
    private static final String KEY_USER_CREATED_DATE = "user_created_date";
    private static final String KEY_RENEWAL_PENDING = "renewal_pending";
    private static final String KEY_SUB_ADMIN = "sub_admin";
    private static final String KEY_DIY_SUBADMIN = "diy_subadmin";
    private static final String KEY_BATCH_FULL_PERMISSION = "batch_full_permission";
    private static final String KEY_COURSE_FULL_PERMISSION = "course_full_permission";
    private static final String KEY_FREE_MATERIAL_ENABLED = "free_material_enabled";
    private static final String KEY_DIY_SUBADMIN_SETTING_ENABLED = "diy_subadmin_setting_enabled";
    private static final String KEY_DIY_SUBADMIN_PREMIUM_STATUS = "diy_subadmin_premium_status";
    private static final String KEY_SMS_STATE = "sms_state";
    private static final String KEY_EMAIL_STATE = "email_state";
    private static final String KEY_PUSH_STATE = "push_state";
    private static final String KEY_PROFILE_ID = "profile_id";
    private static final String KEY_PREMIUM_EXPIRY = "premium_expiry";
    private static final String KEY_PREMIUM_STATUS = "premium_status";
    private static final String KEY_PREMIUM_TYPE = "premium_type";
    private static final String KEY_UPGRADE_TO_PRO = "upgrade_to_pro";
    private static final String KEY_KEY_STUDENT_ID = "key_student_id";
    private static final String KEY_PARENT_ARRAY = "parent_array";
    private static final String KEY_KEY_PARENT_ID = "key_parent_id";
    private static final String KEY_CHILD_ARRAY = "child_array";
    private static final String KEY_STUDENT_ID = "student_id";
    private static final String KEY_GUEST_ID = "guest_id";
    private static final String KEY_FCM_TOKEN_POST_STATUS = "fcm_token_post_status";
    private static final String KEY_TAX_PERCENTAGE = "tax_percentage";
    private static final String KEY_FEE_SETTINGS_LAST_FETCHED = "fee_settings_last_fetched";
    private static final String KEY_LAST_APP_SYNC_TIME = "last_app_sync_time";
    /**
     * KEY_LAST_ID and the two saved-user keys sit outside SESSION_KEYS, so they outlive
     * clearUserSession and go only with clear or a null passed to their setter.
     */
    private static final String KEY_LAST_ID = "last_id";
    private static final String KEY_SAVED_USER_NUMBER = "saved_user_number";
    private static final String KEY_SAVED_USER_EMAIL = "saved_user_email";

    /**
     * Organisation settings from here on are not in SESSION_KEYS; they survive clearUserSession
     * and are removed only by clear or by passing null to their setter.
     */
    private static final String KEY_ORGANIZATION_DETAILS = "organization_details";
    private static final String KEY_HELP_VIDEOS = "help_videos";
    private static final String KEY_YOUTUBE_KEY = "youtube_key";
    private static final String KEY_STORE_ENABLED = "store_enabled";
    private static final String KEY_GROUP_STUDY_ENABLED = "group_study_enabled";
    private static final String KEY_WATERMARK_STORE_IMAGE = "watermark_store_image";
    private static final String KEY_WEB_SOCKET_ENABLED = "web_socket_enabled";
    private static final String KEY_FACEBOOK_APP_ID = "facebook_app_id";
    private static final String KEY_FACEBOOK_CLIENT_TOKEN = "facebook_client_token";
    private static final String KEY_TOTAL_STUDENTS = "total_students";
    private static final String KEY_ORG_CREATED_DATE = "org_created_date";
    private static final String KEY_TOTAL_SIGN_UPS = "total_sign_ups";
    private static final String KEY_TOTAL_STUDY_MATERIAL = "total_study_material";
    private static final String KEY_APP_USAGE_START_DATE = "app_usage_start_date";
    private static final String KEY_YOUTUBE_HTML = "youtube_html";
    private static final String KEY_SCREEN_CASTING = "screen_casting";
    private static final String KEY_CURRENCY_SYMBOL = "currency_symbol";
    private static final String KEY_CURRENCY_FORMAT_VISIBILITY = "currency_format_visibility";
    private static final String KEY_POSTFIX = "postfix";
    private static final String KEY_APP_ICON_URL = "app_icon_url";
    private static final String KEY_ORG_NAME = "org_name";
    private static final String KEY_CONTACT_US = "contact_us";
    private static final String KEY_SEND_SMS = "send_sms";
    private static final String KEY_NEW_STORE_UI = "new_store_ui";
    private static final String KEY_NEW_LIVE_LOADER = "new_live_loader";
    private static final String KEY_WEB_STORE_ENABLED = "web_store_enabled";
    private static final String KEY_WEB_STORE_URL = "web_store_url";
    private static final String KEY_ORG_PRIMARY_COLOR = "org_primary_color";
    private static final String KEY_IMG_MARKETING = "img_marketing";
    private static final String KEY_DIY = "diy";
    private static final String KEY_PREMIUM_DIY_SELLER = "premium_diy_seller";
    private static final String KEY_ACTIVE_SUBSCRIBER = "active_subscriber";
    private static final String KEY_GENERIC_SHARE = "generic_share";
    private static final String KEY_TRIAL_WITH_NEW_LIVE_SERVICE = "trial_with_new_live_service";
    private static final String KEY_OFFLINE_DELETION_ON_LOGOUT = "offline_deletion_on_logout";
    private static final String KEY_OFFLINE_CHECK_MAX_HOURS = "offline_check_max_hours";
    private static final String KEY_CAN_ASSIGN_LIVE_CLASS = "can_assign_live_class";
    private static final String KEY_COURSE_MULTIPLE_VALIDITY = "course_multiple_validity";
    private static final String KEY_EXO_ALLOW_EXCEEDS_CAPABILITIES = "exo_allow_exceeds_capabilities";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_DEFAULT_LANGUAGE = "default_language";
    private static final String KEY_BATCHES_ENABLED = "batches_enabled";
    private static final String KEY_ENQUIRY_ENABLED = "enquiry_enabled";
    private static final String KEY_CREATE_NOTIFICATION_SETTING = "create_notification_setting";
    private static final String KEY_HELP_CHAT_PARAM = "help_chat_param";

    /**
     * Read by getSelectionCount; no named setter writes it, but setCountByKey with the string
     * "selection_count" would, since both use this file.
     */
    private static final String KEY_SELECTION_COUNT = "selection_count";

    /** What clearUserSession removes: everything about the signed-in user. */
    private static final String[] SESSION_KEYS = {
            KEY_AUTH_TOKEN, KEY_REFRESH_TOKEN, KEY_TOKEN_EXPIRY_TIME, KEY_USER_ID, KEY_USER_NAME,
            KEY_USER_EMAIL, KEY_USER_PHONE, KEY_USER_TYPE, KEY_EXCLUSIVE_ROLE, KEY_USER_IMAGE,
            KEY_USER_DOB, KEY_USER_BIO, KEY_USER_CREATED_DATE, KEY_RENEWAL_PENDING, KEY_SUB_ADMIN,
            KEY_DIY_SUBADMIN, KEY_BATCH_FULL_PERMISSION, KEY_COURSE_FULL_PERMISSION,
            KEY_FREE_MATERIAL_ENABLED, KEY_DIY_SUBADMIN_SETTING_ENABLED, KEY_DIY_SUBADMIN_PREMIUM_STATUS,
            KEY_SMS_STATE, KEY_EMAIL_STATE, KEY_PUSH_STATE, KEY_PROFILE_ID, KEY_PREMIUM_EXPIRY,
            KEY_PREMIUM_STATUS, KEY_PREMIUM_TYPE, KEY_UPGRADE_TO_PRO, KEY_KEY_STUDENT_ID,
            KEY_PARENT_ARRAY, KEY_KEY_PARENT_ID, KEY_CHILD_ARRAY, KEY_STUDENT_ID, KEY_GUEST_ID,
            KEY_FCM_TOKEN_POST_STATUS, KEY_TAX_PERCENTAGE, KEY_FEE_SETTINGS_LAST_FETCHED,
            KEY_LAST_APP_SYNC_TIME
    };

    /**
     * Opened once in the constructor, and every read and write in this class goes through it; as a
     * Dagger singleton the class gives its component one shared instance.
     */
    private final SharedPreferences prefs;
    private final ApiService apiService;
    /**
     * Used only to turn the help video list to and from JSON; other JSON values arrive and leave
     * as plain strings.
     */
    private final Gson gson = new Gson();

    @Inject
    public AppDataManager(Application application, ApiService apiService) {
        // MODE_PRIVATE keeps the file to this app, and getSharedPreferences returns the same
        // object for the same name within a process, so other code opening valmera_prefs sees
        // these writes at once.
        this.prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.apiService = apiService;
    }

    // Session and current user

    @Override
    public String getAccessToken() {
        // null when no token is stored or after clearUserSession or clear; getSavedSessionFlag
        // builds on this.
        return prefs.getString(KEY_AUTH_TOKEN, null);
    }

    @Override
    public void setAuthToken(String token) {
        // A null token removes the key, so getAccessToken returns null and getSavedSessionFlag
        // then reports no session.
        putString(KEY_AUTH_TOKEN, token);
    }

    @Override
    public String getCurrentRefreshToken() {
        return prefs.getString(KEY_REFRESH_TOKEN, null);
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        putString(KEY_REFRESH_TOKEN, refreshToken);
    }

    @Override
    public void setTokenExpiryTime(Long tokenExpiryTime) {
        // A null expiry removes the key rather than writing 0; no getter in this class reads it
        // back.
        putLong(KEY_TOKEN_EXPIRY_TIME, tokenExpiryTime);
    }

    @Override
    public int getLoginMode() {
        // Falls back to MODE_LOGGED_OUT's type when nothing is stored, which is the state after
        // install or after clear; clearUserSession does not reset it.
        return prefs.getInt(KEY_LOGIN_MODE, AppConstants.LoginMode.MODE_LOGGED_OUT.getType());
    }

    @Override
    public void setLoginMode(AppConstants.LoginMode mode) {
        // Stores only the int from getType, not the enum; a null mode throws NullPointerException
        // before anything is written.
        prefs.edit().putInt(KEY_LOGIN_MODE, mode.getType()).apply();
    }

    @Override
    public boolean getCurrentUserLoggedIn() {
        // Compares the stored int with MODE_LOGGED_IN's type, so any other stored value, including
        // the logged-out default, gives false.
        return getLoginMode() == AppConstants.LoginMode.MODE_LOGGED_IN.getType();
    }

    @Override
    public void setCurrentUserLoggedOut() {
        // Changes only the login mode; tokens and user fields stay until clearUserSession or clear
        // removes them.
        setLoginMode(AppConstants.LoginMode.MODE_LOGGED_OUT);
    }

    @Override
    public boolean getSavedSessionFlag() {
        // Looks only at the token, not the login mode, so the two can disagree: a stored token
        // with the mode logged out still gives true, and a missing or zero-length token gives
        // false.
        String token = getAccessToken();
        return token != null && !token.isEmpty();
    }

    @Override
    public int getCurrentUserId() {
        // 0 when no id has been stored, which is also what setCurrentUserId(null) and
        // clearUserSession leave behind.
        return prefs.getInt(KEY_USER_ID, 0);
    }

    @Override
    public void setCurrentUserId(Integer id) {
        putInt(KEY_USER_ID, id);
    }

    @Override
    public String getCurrentUserName() {
        return prefs.getString(KEY_USER_NAME, null);
    }

    @Override
    public void setCurrentUserName(String name) {
        putString(KEY_USER_NAME, name);
    }

    @Override
    public String getCurrentUserEmail() {
        return prefs.getString(KEY_USER_EMAIL, null);
    }

    @Override
    public void setCurrentUserEmail(String email) {
        putString(KEY_USER_EMAIL, email);
    }

    @Override
    public String getCurrentUserPhone() {
        return prefs.getString(KEY_USER_PHONE, null);
    }

    @Override
    public void setCurrentUserPhone(String phone) {
        putString(KEY_USER_PHONE, phone);
    }

    @Override
    public int getCurrentUserType() {
        // Defaults to -1 rather than 0 when no user type is stored.
        return prefs.getInt(KEY_USER_TYPE, -1);
    }

    @Override
    public void setCurrentUserType(int type) {
        putInt(KEY_USER_TYPE, type);
    }

    @Override
    public String getExclusiveRole() {
        // null when unset; no setter for it appears in this class, though clearUserSession still
        // removes it.
        return prefs.getString(KEY_EXCLUSIVE_ROLE, null);
    }

    @Override
    public void setUserImage(String imageUrl) {
        putString(KEY_USER_IMAGE, imageUrl);
    }

    @Override
    public void setUserDob(String dob) {
        putString(KEY_USER_DOB, dob);
    }

    @Override
    public void setUserBio(String bio) {
        putString(KEY_USER_BIO, bio);
    }

    @Override
    public void setUserCreatedDate(String date) {
        putString(KEY_USER_CREATED_DATE, date);
    }

    @Override
    public void setRenewalPending(Boolean pending) {
        putBoolean(KEY_RENEWAL_PENDING, pending);
    }

    @Override
    public void setIsSubAdmin(Boolean subAdmin) {
        putBoolean(KEY_SUB_ADMIN, subAdmin);
    }

    @Override
    public void setDiySubadmin(Boolean diySubadmin) {
        putBoolean(KEY_DIY_SUBADMIN, diySubadmin);
    }

    @Override
    public void setBatchFullPermission(Boolean permission) {
        putBoolean(KEY_BATCH_FULL_PERMISSION, permission);
    }

    @Override
    public void setCourseFullPermission(Boolean permission) {
        putBoolean(KEY_COURSE_FULL_PERMISSION, permission);
    }

    @Override
    public void setFreeMaterialEnabled(Boolean enabled) {
        putBoolean(KEY_FREE_MATERIAL_ENABLED, enabled);
    }

    @Override
    public void setDiySubAdminSettingEnabled(Boolean enabled) {
        putBoolean(KEY_DIY_SUBADMIN_SETTING_ENABLED, enabled);
    }

    @Override
    public void setIsDiySubAdminPremiumStatus(Boolean status) {
        putBoolean(KEY_DIY_SUBADMIN_PREMIUM_STATUS, status);
    }

    @Override
    public void setSMSState(Boolean state) {
        putBoolean(KEY_SMS_STATE, state);
    }

    @Override
    public void setEMAILState(Boolean state) {
        putBoolean(KEY_EMAIL_STATE, state);
    }

    @Override
    public void setPUSHState(Boolean state) {
        putBoolean(KEY_PUSH_STATE, state);
    }

    @Override
    public void setProfileId(Integer profileId) {
        // getTutorId reads back this same key.
        putInt(KEY_PROFILE_ID, profileId);
    }

    @Override
    public void setPremiumExpiry(String expiry) {
        putString(KEY_PREMIUM_EXPIRY, expiry);
    }

    @Override
    public void setPremiumStatus(Boolean status) {
        putBoolean(KEY_PREMIUM_STATUS, status);
    }

    @Override
    public void setPremiumType(String type) {
        putString(KEY_PREMIUM_TYPE, type);
    }

    /**
     * Stored as the JSON string it is given; nothing here parses it.
     */
    @Override
    public void setUpgradeToProDetail(String json) {
        putString(KEY_UPGRADE_TO_PRO, json);
    }

    @Override
    public void setKeyStudentId(Integer studentId) {
        putInt(KEY_KEY_STUDENT_ID, studentId);
    }

    @Override
    public void setParentArrayList(String json) {
        putString(KEY_PARENT_ARRAY, json);
    }

    @Override
    public void setKeyParentId(Integer parentId) {
        putInt(KEY_KEY_PARENT_ID, parentId);
    }

    @Override
    public void setChildArrayList(String json) {
        putString(KEY_CHILD_ARRAY, json);
    }

    @Override
    public String getChildArray() {
        // Returns the raw string setChildArrayList stored, or null when absent; parsing is left to
        // the caller.
        return prefs.getString(KEY_CHILD_ARRAY, null);
    }

    @Override
    public int getStudentId() {
        // -1 when unset; this is the student_id key, separate from KEY_KEY_STUDENT_ID, which
        // setKeyStudentId writes and no getter here reads.
        return prefs.getInt(KEY_STUDENT_ID, -1);
    }

    @Override
    public void setStudentId(int studentId) {
        // The int argument is boxed before putInt, so it is never null and this setter cannot
        // remove the key.
        putInt(KEY_STUDENT_ID, studentId);
    }

    @Override
    public void setGuestId(Integer guestId) {
        putInt(KEY_GUEST_ID, guestId);
    }

    @Override
    public void setFcmTokenPostStatus(String token) {
        putString(KEY_FCM_TOKEN_POST_STATUS, token);
    }

    @Override
    public void setTaxPercentage(Double tax) {
        // SharedPreferences has no double slot, so null removes the key and any other value is
        // narrowed to float, e.g. 18.0 keeps its value while 12.345 is stored as the nearest
        // float.
        if (tax == null) {
            prefs.edit().remove(KEY_TAX_PERCENTAGE).apply();
        } else {
            prefs.edit().putFloat(KEY_TAX_PERCENTAGE, tax.floatValue()).apply();
        }
    }

    @Override
    public void setFeeSettingsLastFetched(int caretakerTutorId) {
        // Stores the tutor id it is given under the fee-settings key; the int is boxed, so this
        // setter never removes the key.
        putInt(KEY_FEE_SETTINGS_LAST_FETCHED, caretakerTutorId);
    }

    @Override
    public long getLastAppSyncTime() {
        // 0 when never set or after clearUserSession, which removes this key.
        return prefs.getLong(KEY_LAST_APP_SYNC_TIME, 0L);
    }

    @Override
    public int getLastId() {
        // 0 when unset; this key is outside SESSION_KEYS and survives clearUserSession.
        return prefs.getInt(KEY_LAST_ID, 0);
    }

    @Override
    public void setLastId(int id) {
        putInt(KEY_LAST_ID, id);
    }

    @Override
    public String getSavedUserNumber() {
        return prefs.getString(KEY_SAVED_USER_NUMBER, null);
    }

    @Override
    public String getSavedUserEmail() {
        return prefs.getString(KEY_SAVED_USER_EMAIL, null);
    }

    @Override
    public void saveCurrentUserInfo(String name, String email, String number) {
        // The name goes to KEY_USER_NAME, a session key, while email and number go to the
        // saved-user keys, which are not; after clearUserSession getSavedUserEmail and
        // getSavedUserNumber still return these values but getCurrentUserName returns null.
        setCurrentUserName(name);
        // Writes neither KEY_USER_EMAIL nor KEY_USER_PHONE, so getCurrentUserEmail and
        // getCurrentUserPhone are not changed by this call.
        putString(KEY_SAVED_USER_EMAIL, email);
        putString(KEY_SAVED_USER_NUMBER, number);
    }

    @Override
    public void clearUserSession() {
        // One editor collects every removal and applies once, so the session keys disappear
        // together instead of one write per key; a key that is already missing is simply skipped.
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : SESSION_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    @Override
    public void clear() {
        // Empties the whole file, including login mode and organisation settings, so getLoginMode
        // then reads MODE_LOGGED_OUT and getHelpVideos returns an empty list.
        prefs.edit().clear().apply();
    }

    // Organisation settings

    @Override
    public String getOrganizationDetails() {
        return prefs.getString(KEY_ORGANIZATION_DETAILS, null);
    }

    @Override
    public void setOrganizationDetails(String json) {
        // Stores the organisation JSON as given; nothing here checks it, and
        // getOrganizationDetails returns the same string.
        putString(KEY_ORGANIZATION_DETAILS, json);
    }

    @Override
    public ArrayList<HelpVideoData> getHelpVideos() {
        // The TypeToken carries the full ArrayList<HelpVideoData> type so Gson builds
        // HelpVideoData elements; with no stored value Gson's fromJson receives null and returns
        // null.
        ArrayList<HelpVideoData> videos = gson.fromJson(prefs.getString(KEY_HELP_VIDEOS, null),
                new TypeToken<ArrayList<HelpVideoData>>() {}.getType());
        // Never returns null: an absent key gives a new empty list, and each call parses afresh,
        // so changing the returned list does not change what is stored.
        return videos == null ? new ArrayList<>() : videos;
    }

    @Override
    public void setHelpVideos(List<HelpVideoData> helpVideos) {
        // A null list removes the key; an empty list is written as a JSON empty array and reads
        // back as an empty list.
        putString(KEY_HELP_VIDEOS, helpVideos == null ? null : gson.toJson(helpVideos));
    }

    @Override
    public void setShowYoutubeKeyAndVimeo(String youtubeKey) {
        putString(KEY_YOUTUBE_KEY, youtubeKey);
    }

    @Override
    public void setIsStoreEnable(Boolean enabled) {
        putBoolean(KEY_STORE_ENABLED, enabled);
    }

    @Override
    public void setGroupStudyEnable(Boolean enabled) {
        putBoolean(KEY_GROUP_STUDY_ENABLED, enabled);
    }

    @Override
    public void setShowWaterMarkStoreImage(Boolean show) {
        putBoolean(KEY_WATERMARK_STORE_IMAGE, show);
    }

    @Override
    public void setIsWebSocketEnabled(Boolean enabled) {
        putBoolean(KEY_WEB_SOCKET_ENABLED, enabled);
    }

    @Override
    public void setFacebookAppId(String appId) {
        putString(KEY_FACEBOOK_APP_ID, appId);
    }

    @Override
    public void setFacebookClientToken(String clientToken) {
        putString(KEY_FACEBOOK_CLIENT_TOKEN, clientToken);
    }

    @Override
    public void setTotalStudent(Integer count) {
        putInt(KEY_TOTAL_STUDENTS, count);
    }

    @Override
    public void setOrgCreatedDate(String date) {
        putString(KEY_ORG_CREATED_DATE, date);
    }

    @Override
    public void setTotalSignUps(Integer count) {
        putInt(KEY_TOTAL_SIGN_UPS, count);
    }

    @Override
    public void setTotalStudyMaterial(Integer count) {
        putInt(KEY_TOTAL_STUDY_MATERIAL, count);
    }

    @Override
    public void setAppUsageStartDate(String date) {
        putString(KEY_APP_USAGE_START_DATE, date);
    }

    @Override
    public void setKeyYoutubeHtml(String html) {
        putString(KEY_YOUTUBE_HTML, html);
    }

    @Override
    public void setScreenCasting(Boolean restricted) {
        // The value, named restricted, is stored under the screen_casting key as given; no getter
        // here reads it.
        putBoolean(KEY_SCREEN_CASTING, restricted);
    }

    @Override
    public void setCurrencySymbol(String symbol) {
        putString(KEY_CURRENCY_SYMBOL, symbol);
    }

    @Override
    public void setCurrencyFormatVisibility(Boolean international) {
        putBoolean(KEY_CURRENCY_FORMAT_VISIBILITY, international);
    }

    @Override
    public void setIsPostfix(Boolean postfix) {
        putBoolean(KEY_POSTFIX, postfix);
    }

    @Override
    public void setAppIconUrl(String url) {
        putString(KEY_APP_ICON_URL, url);
    }

    @Override
    public void setOrgName(String name) {
        putString(KEY_ORG_NAME, name);
    }

    @Override
    public void setContactUsString(String json) {
        putString(KEY_CONTACT_US, json);
    }

    @Override
    public void setKeySendSms(Boolean enabled) {
        putBoolean(KEY_SEND_SMS, enabled);
    }

    @Override
    public boolean getSendSmsSetting() {
        // false when never set, after clear, or after a null was passed to setKeySendSms.
        return prefs.getBoolean(KEY_SEND_SMS, false);
    }

    @Override
    public void setIsNewStoreUI(Boolean newStoreUi) {
        putBoolean(KEY_NEW_STORE_UI, newStoreUi);
    }

    @Override
    public void setNewLiveLoader(Boolean newLoader) {
        putBoolean(KEY_NEW_LIVE_LOADER, newLoader);
    }

    @Override
    public void setWebStoreEnabled(Boolean enabled) {
        putBoolean(KEY_WEB_STORE_ENABLED, enabled);
    }

    @Override
    public void setWebStoreUrl(String url) {
        putString(KEY_WEB_STORE_URL, url);
    }

    @Override
    public void setOrgPrimaryColor(String color) {
        putString(KEY_ORG_PRIMARY_COLOR, color);
    }

    @Override
    public void setImgMarketing(String url) {
        putString(KEY_IMG_MARKETING, url);
    }

    @Override
    public void setIsDiy(Boolean diy) {
        putBoolean(KEY_DIY, diy);
    }

    @Override
    public void setIsPremiumDIYSeller(Boolean seller) {
        putBoolean(KEY_PREMIUM_DIY_SELLER, seller);
    }

    @Override
    public void setIsActiveSubscriber(Boolean subscriber) {
        putBoolean(KEY_ACTIVE_SUBSCRIBER, subscriber);
    }

    @Override
    public void setGenericShare(Boolean genericShare) {
        putBoolean(KEY_GENERIC_SHARE, genericShare);
    }

    @Override
    public void setShouldShowTrialWithNewLiveService(Boolean show) {
        putBoolean(KEY_TRIAL_WITH_NEW_LIVE_SERVICE, show);
    }

    @Override
    public void setOfflineDeletionOnLogout(Boolean delete) {
        putBoolean(KEY_OFFLINE_DELETION_ON_LOGOUT, delete);
    }

    @Override
    public void setOfflineCheckMaxHours(Integer hours) {
        putInt(KEY_OFFLINE_CHECK_MAX_HOURS, hours);
    }

    @Override
    public void setCanAssignLiveClass(Boolean canAssign) {
        putBoolean(KEY_CAN_ASSIGN_LIVE_CLASS, canAssign);
    }

    @Override
    public void isCourseMultipleValidityEnabled(Boolean enabled) {
        putBoolean(KEY_COURSE_MULTIPLE_VALIDITY, enabled);
    }

    @Override
    public void setExoplayerAllowExceedsCapabilities(Boolean allow) {
        putBoolean(KEY_EXO_ALLOW_EXCEEDS_CAPABILITIES, allow);
    }

    @Override
    public void setCountryCode(String countryCode) {
        putString(KEY_COUNTRY_CODE, countryCode);
    }

    @Override
    public void setDefaultLanguage(String language) {
        putString(KEY_DEFAULT_LANGUAGE, language);
    }

    @Override
    public void setBatchesEnabled(Boolean enabled) {
        putBoolean(KEY_BATCHES_ENABLED, enabled);
    }

    @Override
    public void setEnquiryEnabled(Boolean enabled) {
        putBoolean(KEY_ENQUIRY_ENABLED, enabled);
    }

    @Override
    public int getTutorId() {
        // Reads KEY_PROFILE_ID, the same key setProfileId writes, so the tutor id is whatever
        // profile id was stored; -1 when unset, and clearUserSession removes it.
        return prefs.getInt(KEY_PROFILE_ID, -1);
    }

    @Override
    public boolean canSendNotifications() {
        // Reads the same key as setPUSHState, defaulting to false, so an unset or removed push
        // state means this returns false.
        return prefs.getBoolean(KEY_PUSH_STATE, false);
    }

    @Override
    public int getCreateNotificationSetting() {
        // Defaults to AppConstants.YesNo.NO's value when nothing is stored; this key is not in
        // SESSION_KEYS, so it survives clearUserSession.
        return prefs.getInt(KEY_CREATE_NOTIFICATION_SETTING, AppConstants.YesNo.NO.getValue());
    }

    @Override
    public void setCreateNotificationSetting(Integer setting) {
        putInt(KEY_CREATE_NOTIFICATION_SETTING, setting);
    }

    @Override
    public String getHelpChatParam() {
        return prefs.getString(KEY_HELP_CHAT_PARAM, null);
    }

    @Override
    public void setHelpChatParam(String param) {
        putString(KEY_HELP_CHAT_PARAM, param);
    }

    @Override
    public int getCountByKey(String key) {
        // Reads any caller-supplied key from the shared file with a default of 0; if that key
        // holds a non-int value, such as one of the string keys, SharedPreferences throws
        // ClassCastException.
        return prefs.getInt(key, 0);
    }

    @Override
    public void setCountByKey(String key, int count) {
        // Writes any key as an int; a name matching an existing key, such as "user_id", overwrites
        // that value, and the boxed int is never null, so this never removes a key.
        putInt(key, count);
    }

    @Override
    public int getSelectionCount() {
        // 0 until something writes an int to "selection_count"; in this class only setCountByKey
        // can do that.
        return prefs.getInt(KEY_SELECTION_COUNT, 0);
    }

    // Server

    @Override
    public Single<AuthTokenModel> refreshToken(JsonObject body) {
        // Takes no separate token argument, unlike most calls here; the request carries only what
        // the caller put into body.
        return apiService.refreshToken(body);
    }

    @Override
    public Single<OrgDetailsResponse> getOrgDetails(String token) {
        // Returns ApiService's Single as is; nothing here stores the response, so saving org
        // details happens only when setOrganizationDetails is called.
        return apiService.getOrgDetails(token);
    }

    @Override
    public Single<FeeSettingsModel> getFeeSettings(String token, Integer caretakerTutorId) {
        return apiService.getFeeSettings(token, caretakerTutorId);
    }

    @Override
    public Single<BlockedPackagesResponseModel> getBlockedPackages(String token) {
        return apiService.getBlockedPackages(token);
    }

    @Override
    public Single<CreateLeadResponse> createLead(String token, JsonObject body) {
        return apiService.createLead(token, body);
    }

    @Override
    public Single<BaseResponseModel> sendDeviceToken(String token, JsonObject body) {
        return apiService.sendDeviceToken(token, body);
    }

    @Override
    public Single<List<JsonObject>> getContentToSync() {
        // Unlike the other calls, it reads the stored access token itself, at the moment this
        // method runs rather than on subscribe; the value is null when none is stored.
        return apiService.getContentToSync(getAccessToken());
    }

    @Override
    public Single<BaseResponseModel> syncContent(String token, JsonObject item) {
        return apiService.syncContent(token, item);
    }

    @Override
    public Single<BaseResponseModel> submitForm(String token, JsonObject body) {
        return apiService.submitForm(token, body);
    }

    @Override
    public Single<CounsellingModel> getCounsellingVideos(String token, int limit, int offset) {
        // limit and offset pass straight through; paging arithmetic stays with the caller.
        return apiService.getCounsellingVideos(token, limit, offset);
    }

    @Override
    public Single<CouponStudentBaseModel> getCouponStudents(String token, String couponCode, int limit, int offset) {
        return apiService.getCouponStudents(token, couponCode, limit, offset);
    }

    @Override
    public Single<CouponRedemptionBaseModel> getCouponRedemptions(String token, String couponCode, int limit, int offset) {
        return apiService.getCouponRedemptions(token, couponCode, limit, offset);
    }

    /**
     * Takes no token argument; only body is sent.
     */
    @Override
    public Single<JsonObject> loginWithOtp(JsonObject body) {
        return apiService.loginWithOtp(body);
    }

    @Override
    public Single<JsonObject> getUserDetails(JsonObject body) {
        return apiService.getUserDetails(body);
    }

    @Override
    public Single<NotificationListModel> getNotifications(String token, String type) {
        return apiService.getNotifications(token, type);
    }

    @Override
    public Single<CreditInfo> getCreditInfo(String token) {
        return apiService.getCreditInfo(token);
    }

    @Override
    public Single<List<EzCreditScheme>> getEzCreditSchemes(String token) {
        return apiService.getEzCreditSchemes(token);
    }

    @Override
    public Single<Enquiry> updateEnquiry(String token, int id, Enquiry enquiry) {
        return apiService.updateEnquiry(token, id, enquiry);
    }

    @Override
    public Single<ArrayList<EnquiryHistory>> getEnquiryHistory(String token, int id, int page, int limit) {
        return apiService.getEnquiryHistory(token, id, page, limit);
    }

    @Override
    public Single<GetBatchesModel> getBatches(String token, int page) {
        return apiService.getBatches(token, page);
    }

    @Override
    public Single<SmsCountModel> getSmsCount(String token, JsonObject body) {
        return apiService.getSmsCount(token, body);
    }

    @Override
    public Single<JsonObject> uploadFile(String token, File file) {
        // Wraps the file as a multipart part named "file" with its own file name and a generic
        // binary media type; OkHttp reads the file only when the body is written, so it must still
        // exist when the request runs.
        return apiService.uploadFile(token, MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file)));
    }

    @Override
    public Single<BaseResponseModel> sendMessage(String token, JsonObject body) {
        return apiService.sendMessage(token, body);
    }

    @Override
    public Single<BatchListModel> getBatchList(String token) {
        return apiService.getBatchList(token);
    }

    @Override
    public Single<BaseResponseModel> sendEnquirySms(String token, int enquiryId, Integer caretakerTutorId, JsonObject body) {
        return apiService.sendEnquirySms(token, enquiryId, caretakerTutorId, body);
    }

    @Override
    public Single<BaseResponseModel> sendBroadcast(String token, JsonObject body) {
        return apiService.sendBroadcast(token, body);
    }

    @Override
    public Single<MyVideosModel> getMyVideos(String token, int tutorId, int limit, int offset) {
        return apiService.getMyVideos(token, tutorId, limit, offset);
    }

    @Override
    public Single<BaseResponseModel> deleteVideo(String token, String videoId) {
        return apiService.deleteVideo(token, videoId);
    }

    // A null value removes the key.

    private void putString(String key, String value) {
        // A null value removes the key, so the getter's default comes back; otherwise the value is
        // stored. Each call opens its own editor and applies once, so several setters in a row
        // make separate writes.
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    /**
     * Same rule as putString for Integer values; unboxing happens only on the non-null branch, so
     * a null never throws.
     */
    private void putInt(String key, Integer value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    /**
     * Same rule for Long; only setTokenExpiryTime uses it.
     */
    private void putLong(String key, Long value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    /**
     * Same rule for Boolean; a removed flag reads back as the asking getter's default, which is
     * false for both boolean getters in this class.
     */
    private void putBoolean(String key, Boolean value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
