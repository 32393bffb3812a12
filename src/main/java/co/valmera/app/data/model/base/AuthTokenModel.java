package co.valmera.app.data.model.base;

/** Answer to a token refresh: {"authToken": {"token": "...", "tokenExpiryTime": 1700000000000}}. */
public class AuthTokenModel {
    public AuthToken authToken;

    public static class AuthToken {
        public String token;
        public Long tokenExpiryTime;
    }
}
