/*
 * Two wrapper levels, either of which may be null, must be checked before reading
 * organizationDetails.
 */
package co.valmera.app.data.model.login_signup_otp;

/** {"orgDetailsData": {"organizationDetails": {...}}}. */
public class OrgDetailsResponse {
    public OrgDetailsData orgDetailsData;

    public static class OrgDetailsData {
        public OrganizationDetails organizationDetails;
    }
}
