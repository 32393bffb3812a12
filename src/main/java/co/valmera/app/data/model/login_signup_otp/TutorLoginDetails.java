/*
 * Picked for user.type TUTOR; upgradeToProModel stays raw JSON and is not parsed into any class.
 */
package co.valmera.app.data.model.login_signup_otp;

import com.google.gson.JsonElement;

public class TutorLoginDetails extends UserLoginDetails {
    public Integer tutorId;
    public String premiumExpiry;
    public Boolean premiumStatus;
    public String premiumType;
    public JsonElement upgradeToProModel;
}
