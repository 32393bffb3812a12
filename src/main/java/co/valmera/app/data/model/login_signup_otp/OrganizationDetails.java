/*
 * Holds the organisation's branding, locale, feature switches and keys as the server sends them;
 * parseUserDetailsV2 fills it through Gson as part of the whole login object, and getOrgDetails
 * returns it wrapped in OrgDetailsResponse.
 */
package co.valmera.app.data.model.login_signup_otp;

import co.valmera.app.data.model.jwplayer.HelpVideoData;

import com.google.gson.JsonElement;

import java.util.ArrayList;

/** The organisation's settings as the server sends them; stored whole as JSON after login. */
public class OrganizationDetails {
    public String orgName;
    public String orgCreatedDate;
    public String orgAppColor;
    public String appIconUrl;
    public String imgMarketing;
    public String countryCode;
    public String defaultLanguage;
    public String currencySymbol;
    /**
     * Every flag is a Boolean wrapper that is null when the key is absent, so a missing flag is
     * neither true nor false until the caller picks a default.
     */
    public Boolean isInternationalFormat;
    public Boolean isPostfix;
    public Boolean isInternational;
    public Boolean isPaymentEnabled;
    public Boolean isStoreEnabled;
    public Boolean isNewStoreUI;
    public Boolean isWebStoreEnabled;
    public String webStoreUrl;
    public Boolean isGroupStudyEnabled;
    public Boolean isBatchesEnabled;
    public Boolean isEnquiryEnabled;
    public Boolean isWatermarkActive;
    public Boolean isWebSocketEnabled;
    public Boolean isDiy;
    public Integer buildType;
    public Boolean isActiveSubscriber;
    public Boolean isGenericShare;
    public Boolean sendSmsEnabled;
    public Boolean newLoader;
    public Boolean newLiveServiceEnabled;
    public Boolean canAssignLiveClass;
    public Boolean isCourseMultipleValidityEnabled;
    public Boolean restrictScreenCast;
    public Boolean offlineDeletionOnLogout;
    public Integer offlineCheckMaxHours;
    public Boolean allowExceedsCapabilitiesExo;
    public String youtubeKey;
    public String youtubeHtml;
    public String facebookAppId;
    public String facebookClientToken;
    public Integer totalStudents;
    public Integer totalSignedUp;
    public Integer totalStudyMaterial;
    public String appUsageStartDate;
    /**
     * Kept as raw JSON of any shape (object, array, primitive or JsonNull), since this class gives
     * it no type.
     */
    public JsonElement contactUs;
    /**
     * Starts empty, so a key missing from the JSON leaves an empty list, but an explicit null in
     * the JSON replaces it with null under Gson.
     */
    public ArrayList<HelpVideoData> helpVideos = new ArrayList<>();
}
