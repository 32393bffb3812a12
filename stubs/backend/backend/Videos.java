/*
 * Stand-in server part: tutors' videos (title, URL, bundle id), served 10 (or limit) at a time from
 * offset; a video is deleted by its id, and its file is served at its URL.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class Videos {
    private final StandInServer server;
    private final Map<Integer, List<JsonObject>> videosByTutor = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger lastId = new AtomicInteger();

    public Videos(StandInServer server) {
        this.server = server;
        server.route("GET", "/api/tutors/*/videos", request -> {
            JsonObject list = new JsonObject();
            list.add("myVideosList", StandInServer.GSON.toJsonTree(StandInServer.page(
                    videos(Integer.parseInt(request.segment(2))), request.intQuery("offset", 0), request.intQuery("limit", 10))));
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        server.route("DELETE", "/api/videos/*", request -> {
            String id = request.segment(2);
            for (List<JsonObject> videos : videosByTutor.values()) {
                if (videos.removeIf(video -> video.get("id").getAsString().equals(id))) {
                    files.remove(id);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("success", true);
                    answer.addProperty("message", "Video deleted");
                    return answer;
                }
            }
            throw new StandInServer.Failure(404, "Video not found");
        });
        server.route("GET", "/api/videos/*/file", false, request -> {
            byte[] file = files.get(request.segment(2));
            if (file == null) {
                throw new StandInServer.Failure(404, "Video not found");
            }
            return file;
        });
    }

    private List<JsonObject> videos(int tutorId) {
        return videosByTutor.computeIfAbsent(tutorId, id -> new CopyOnWriteArrayList<>());
    }

    /** Adds a video, whose file holds the given bytes, to the tutor's list; returns its id. */
    public String addVideo(int tutorId, String title, String bundleId, byte[] file) {
        String id = String.valueOf(lastId.incrementAndGet());
        JsonObject video = new JsonObject();
        video.addProperty("id", id);
        video.addProperty("title", title);
        video.addProperty("url", server.url() + "api/videos/" + id + "/file");
        video.addProperty("bundleId", bundleId);
        videos(tutorId).add(video);
        files.put(id, file);
        return id;
    }
}
