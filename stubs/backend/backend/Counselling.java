/*
 * Stand-in server part: the counselling videos, served 10 (or limit) at a time from offset.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Counselling {
    private final List<JsonObject> videos = new CopyOnWriteArrayList<>();
    private volatile String heading = "Counselling videos";

    public Counselling(StandInServer server) {
        server.route("GET", "/api/counselling/videos", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("heading", heading);
            data.add("videosList", StandInServer.GSON.toJsonTree(
                    StandInServer.page(videos, request.intQuery("offset", 0), request.intQuery("limit", 10))));
            JsonObject answer = new JsonObject();
            answer.add("counsellingData", data);
            return answer;
        });
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void addVideo(String title, String description, String duration) {
        JsonObject video = new JsonObject();
        video.addProperty("title", title);
        video.addProperty("description", description);
        video.addProperty("duration", duration);
        videos.add(video);
    }
}
