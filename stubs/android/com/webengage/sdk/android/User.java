// Stand-in for the WebEngage SDK's user handle (its service is not served here).
package com.webengage.sdk.android;

public class User {
    /** Nothing is tracked here, so there is no user to log out of. */
    public void logout() {
    }
}
