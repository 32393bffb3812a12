package co.valmera.app.data.model.login_signup_otp;

import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.signups.CountryResponse;
import co.valmera.app.utils.AppConstants;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * A login (or user details) answer. It is one flat JSON object: "user", "countryList", the tokens,
 * "userCreatedDate", "userSettings", "organizationDetails", and the fields of the subclass that
 * matches user.type.
 */
public class UserLoginDetails {
    private static final Gson GSON = new Gson();

    private UserBaseModel user;
    public String token;
    public String refreshToken;
    public Long tokenExpiryTime;
    public String userCreatedDate;
    public UserSettings userSettings;
    public OrganizationDetails organizationDetails;

    public UserBaseModel getUser() {
        return user;
    }

    /** Which messages the user has agreed to receive. */
    public static class UserSettings {
        public Boolean sms;
        public Boolean emails;
        public Boolean notifications;
    }

    /** The response's "user", or null when it has none or it can't be read. */
    public static UserBaseModel parseUser(JsonObject response) {
        JsonObject user = object(response, "user");
        if (user == null) {
            return null;
        }
        try {
            return GSON.fromJson(user, UserBaseModel.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** The response's "countryList"; empty when it has none or it can't be read. */
    public static ArrayList<CountryResponse> parseCountryList(JsonObject response) {
        JsonElement list = response == null ? null : response.get("countryList");
        if (list == null || !list.isJsonArray()) {
            return new ArrayList<>();
        }
        try {
            return GSON.fromJson(list, new TypeToken<ArrayList<CountryResponse>>() {}.getType());
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    /**
     * The whole response as the details class matching user.type (a plain UserLoginDetails for an
     * unknown type), or null when it has no user or can't be read.
     */
    public static UserLoginDetails parseUserDetailsV2(JsonObject response) {
        UserBaseModel user = parseUser(response);
        if (user == null) {
            return null;
        }
        Class<? extends UserLoginDetails> type = UserLoginDetails.class;
        if (user.getType() == AppConstants.UserType.TUTOR.getValue()) {
            type = TutorLoginDetails.class;
        } else if (user.getType() == AppConstants.UserType.STUDENT.getValue()) {
            type = StudentLoginDetails.class;
        } else if (user.getType() == AppConstants.UserType.PARENT.getValue()) {
            type = ParentLoginDetails.class;
        } else if (user.getType() == AppConstants.UserType.GUEST.getValue()) {
            type = GuestLoginDetails.class;
        }
        try {
            return GSON.fromJson(response, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static JsonObject object(JsonObject parent, String name) {
        JsonElement element = parent == null ? null : parent.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }
}
