/*
 * Holds a user's profile and permission flags as read from JSON; UserLoginDetails.parseUser builds
 * it with Gson.
 */
package co.valmera.app.data.model.base;

/**
 * A user as the server sends it. exists and signedUp hold AppConstants.YesNo values, type an
 * AppConstants.UserType value.
 */
public class UserBaseModel {
    public Integer id;
    public String name;
    public String email;
    public String mobile;
    public String imageUrl;
    public String dob;
    public String bio;
    /**
     * Boolean wrappers are null when the key is absent, so test them against Boolean.TRUE instead
     * of unboxing them.
     */
    public Boolean isRenewalPending;
    public Boolean isSubAdmin;
    public Boolean diySubadmin;
    public Boolean batchFullPermission;
    public Boolean courseFullPermission;
    public Boolean freeMaterialEnabled;
    public Boolean isDiySubAdminSettingEnabled;
    public Boolean isDiySubAdminPremiumStatus;
    /**
     * Plain ints become 0 when the key is absent.
     */
    private int type;
    private int exists;
    private int signedUp;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExists() {
        return exists;
    }

    public int getSignedUp() {
        return signedUp;
    }
}
