/*
 * Turns any failed API call into one unchecked exception that holds a kind, the HTTP status, the
 * server's own message when its error body has one, and a flag for a 401 on a request that carried
 * Authorization. from is the entry point, and it returns an already wrapped exception unchanged.
 */
package co.valmera.app.data.network.retrofit;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A failed request: no connection (NETWORK), an error status from the server (HTTP) or anything
 * else (UNEXPECTED).
 */
public class RetrofitException extends RuntimeException {

    public enum Kind {
        NETWORK, HTTP, UNEXPECTED
    }

    private final Kind kind;
    /**
     * The HTTP status for HTTP failures; 0 for NETWORK and UNEXPECTED.
     */
    private final int code;
    private final String errorMessage;
    private final boolean refreshTokenCall;

    private RetrofitException(String message, Throwable cause, Kind kind, int code, String errorMessage,
                              boolean refreshTokenCall) {
        super(message, cause);
        this.kind = kind;
        this.code = code;
        this.errorMessage = errorMessage;
        this.refreshTokenCall = refreshTokenCall;
    }

    /**
     * Wraps what a call failed with. A 401 on a call that carried an access token is one that a
     * token refresh can mend; the refresh call itself carries none.
     */
    public static RetrofitException from(Throwable throwable) {
        if (throwable instanceof RetrofitException) {
            return (RetrofitException) throwable;
        }
        if (throwable instanceof HttpException) {
            Response<?> response = ((HttpException) throwable).response();
            int code = response.code();
            // Checks the request that was actually sent. A 401 from refreshToken, which sends no
            // Authorization, gives false; a 401 from getOrgDetails with a token gives true; a 403
            // always gives false.
            boolean authorized = response.raw().request().header("Authorization") != null;
            // The base message reads as the status, then the reason phrase, for example "404 Not
            // Found", while errorMessage keeps the body's own text.
            return new RetrofitException(code + " " + response.message(), throwable, Kind.HTTP, code,
                    readMessage(response), code == 401 && authorized);
        }
        if (throwable instanceof IOException) {
            // Covers lost connections and timeouts, which are IOExceptions and have no status or
            // body.
            return new RetrofitException(throwable.getMessage(), throwable, Kind.NETWORK, 0, null, false);
        }
        return new RetrofitException(throwable.getMessage(), throwable, Kind.UNEXPECTED, 0, null, false);
    }

    private static String readMessage(Response<?> response) {
        try {
            // errorBody() can be null and its text can be read only once; that case, non-JSON text
            // or a JSON array all end in the catch and give null.
            JsonObject body = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
            // For example, {"message":"Invalid OTP"} gives "Invalid OTP", while {} or
            // {"message":null} gives null.
            return body.has("message") && !body.get("message").isJsonNull() ? body.get("message").getAsString() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public Kind getKind() {
        return kind;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isRefreshTokenCall() {
        return refreshTokenCall;
    }
}
