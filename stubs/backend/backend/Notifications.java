/*
 * Stand-in server part: the notifications, each of one type (RECEIVED, SENT or SCHEDULED), listed
 * by type.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Notifications {
    private final List<JsonObject> notifications = new CopyOnWriteArrayList<>();

    public Notifications(StandInServer server) {
        server.route("GET", "/api/notifications", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject notification : notifications) {
                if (notification.get("type").getAsString().equals(request.query.get("type"))) {
                    list.add(notification);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("notifications", list);
            return answer;
        });
    }

    public void add(String type, String title, String message) {
        JsonObject notification = new JsonObject();
        notification.addProperty("type", type);
        notification.addProperty("title", title);
        notification.addProperty("message", message);
        notifications.add(notification);
    }
}
