/*
 * The details class parseUserDetailsV2 picks when user.type is GUEST.
 */
package co.valmera.app.data.model.login_signup_otp;

public class GuestLoginDetails extends UserLoginDetails {
    public Integer guestId;
}
