/*
 * Picked for user.type STUDENT; parents starts empty when the response lists none.
 */
package co.valmera.app.data.model.login_signup_otp;

import co.valmera.app.data.model.base.UserBaseModel;

import java.util.ArrayList;

public class StudentLoginDetails extends UserLoginDetails {
    public Integer studentId;
    public ArrayList<UserBaseModel> parents = new ArrayList<>();
}
