/*
 * Picked for user.type PARENT; children starts empty when the response lists none.
 */
package co.valmera.app.data.model.login_signup_otp;

import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;

public class ParentLoginDetails extends UserLoginDetails {
    public Integer parentId;
    public ArrayList<StudentBaseModel> children = new ArrayList<>();
}
