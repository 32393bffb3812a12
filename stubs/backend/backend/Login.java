/*
 * Stand-in server part: the OTP login and the organisation's guest. A login needs the OTP last sent
 * to its mobile number or email for its session (sendOtp). Each user is held by its mobile
 * number or email as one flat answer: "user" (exists, signedUp, type) and the fields of its type's
 * details; a signed-up user's answer carries the server's tokens.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Login {
    private static final int GUEST = 4;

    private final StandInServer server;
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> conflicts = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> sentOtps = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> guests = new ConcurrentHashMap<>();
    private final JsonArray countries = new JsonArray();
    private int ids;

    public Login(StandInServer server) {
        this.server = server;
        JsonObject india = new JsonObject();
        india.addProperty("name", "India");
        india.addProperty("countryCode", "IN");
        india.addProperty("countryExt", "91");
        countries.add(india);
        server.route("POST", "/api/auth/login-otp", false, request -> {
            JsonObject body = request.json();
            String identifier = (body.has("mobile") ? body.get("mobile") : body.get("email")).getAsString();
            JsonObject sent = sentOtps.get(identifier);
            if (sent == null || !sent.get("otp").equals(body.get("otp")) || !sent.get("sessionId").equals(body.get("sessionId"))) {
                throw new StandInServer.Failure(409, "Wrong OTP");
            }
            if (conflicts.containsKey(identifier)) {
                throw new StandInServer.Failure(409, conflicts.get(identifier));
            }
            JsonObject account = users.get(identifier);
            if (account == null) {
                throw new StandInServer.Failure(404, "User not found");
            }
            return answer(account);
        });
        server.route("POST", "/api/auth/guest", false, request -> {
            JsonObject guest = guests.get(request.json().get("orgId").getAsInt());
            if (guest == null) {
                throw new StandInServer.Failure(404, "No guest for this organisation");
            }
            return answer(guest);
        });
    }

    /** A user known by mobile or email; add the type's details (e.g. tutorId) to the returned answer. */
    public synchronized JsonObject addUser(String identifier, String name, int type, boolean exists, boolean signedUp) {
        JsonObject account = account(name, type, exists, signedUp);
        account.getAsJsonObject("user").addProperty(identifier.contains("@") ? "email" : "mobile", identifier);
        users.put(identifier, account);
        return account;
    }

    /** The OTP sent to this mobile number or email for the session: its login must carry both. */
    public void sendOtp(String identifier, long sessionId, String otp) {
        JsonObject sent = new JsonObject();
        sent.addProperty("sessionId", sessionId);
        sent.addProperty("otp", otp);
        sentOtps.put(identifier, sent);
    }

    /** Logins of this user answer 409 with message. */
    public void conflict(String identifier, String message) {
        conflicts.put(identifier, message);
    }

    public synchronized void addGuest(int orgId, int guestId) {
        JsonObject guest = account("Guest", GUEST, true, true);
        guest.addProperty("guestId", guestId);
        guests.put(orgId, guest);
    }

    private JsonObject account(String name, int type, boolean exists, boolean signedUp) {
        JsonObject user = new JsonObject();
        user.addProperty("id", ++ids);
        user.addProperty("name", name);
        user.addProperty("type", type);
        user.addProperty("exists", exists ? 1 : 0);
        user.addProperty("signedUp", signedUp ? 1 : 0);
        JsonObject account = new JsonObject();
        account.add("user", user);
        return account;
    }

    private JsonObject answer(JsonObject account) {
        JsonObject answer = account.deepCopy();
        answer.add("countryList", countries.deepCopy());
        JsonObject user = account.getAsJsonObject("user");
        if (user.get("exists").getAsInt() == 1 && user.get("signedUp").getAsInt() == 1) {
            answer.addProperty("token", server.issueToken());
            answer.addProperty("refreshToken", server.refreshToken());
            answer.addProperty("tokenExpiryTime", System.currentTimeMillis() + 3_600_000L);
        }
        return answer;
    }
}
