/*
 * Stand-in server part: composing messages. Counts the SMS a text takes, keeps what is sent
 * (announcements, broadcasts with their recipients, enquiry SMS) and serves the batches. Keeps each
 * uploaded file's name and bytes under a URL of its own.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Messages {
    /** Characters one SMS holds. */
    public static final int SMS_LENGTH = 160;
    private static final int BATCHES_PER_PAGE = 20;

    public final List<JsonObject> messages = new CopyOnWriteArrayList<>();
    public final List<JsonObject> broadcasts = new CopyOnWriteArrayList<>();
    public final List<JsonObject> enquirySms = new CopyOnWriteArrayList<>();
    /** Uploaded files by their URL: their names and their bytes. */
    public final Map<String, String> fileNames = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<JsonObject> batches = new CopyOnWriteArrayList<>();

    public Messages(StandInServer server) {
        server.route("GET", "/api/batches", request -> {
            JsonObject answer = new JsonObject();
            answer.add("batches", StandInServer.GSON.toJsonTree(StandInServer.page(batches,
                    (request.intQuery("page", 1) - 1) * BATCHES_PER_PAGE, BATCHES_PER_PAGE)));
            return answer;
        });
        server.route("GET", "/api/batches/list", request -> {
            JsonObject answer = new JsonObject();
            answer.add("data", StandInServer.GSON.toJsonTree(batches));
            return answer;
        });
        server.route("POST", "/api/sms/count", request -> {
            JsonObject body = request.json();
            // An announcement's SMS starts with its batch name.
            String text = (body.has("batchName") ? body.get("batchName").getAsString() + ": " : "")
                    + body.get("message").getAsString();
            JsonObject detail = new JsonObject();
            detail.addProperty("smsCount", Math.max(1, (text.length() + SMS_LENGTH - 1) / SMS_LENGTH));
            JsonObject answer = new JsonObject();
            answer.add("smsCountDetailModel", detail);
            return answer;
        });
        server.route("POST", "/api/files", request -> {
            // One part: its headers, a blank line, the file's bytes, then the boundary that ends it.
            String text = new String(request.bytes, StandardCharsets.ISO_8859_1);
            String boundary = "\r\n--" + request.contentType.substring(request.contentType.indexOf("boundary=") + 9);
            int start = text.indexOf("\r\n\r\n") + 4;
            String url = server.url() + "api/files/" + (files.size() + 1);
            fileNames.put(url, text.substring(0, start).replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            files.put(url, Arrays.copyOfRange(request.bytes, start, text.indexOf(boundary, start)));
            JsonObject answer = new JsonObject();
            answer.addProperty("url", url);
            return answer;
        });
        server.route("POST", "/api/messages", request -> sent(messages, request.json()));
        server.route("POST", "/api/broadcasts", request -> sent(broadcasts, request.json()));
        server.route("POST", "/api/enquiries/*/sms", request -> {
            JsonObject sms = request.json().deepCopy();
            sms.addProperty("enquiryId", Integer.parseInt(request.segment(2)));
            if (request.query.containsKey("caretakerTutorId")) {
                sms.addProperty("caretakerTutorId", request.intQuery("caretakerTutorId", 0));
            }
            return sent(enquirySms, sms);
        });
    }

    private static JsonObject sent(List<JsonObject> store, JsonObject item) {
        store.add(item);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "Sent");
        return answer;
    }

    public void addBatch(int id, String name) {
        JsonObject batch = new JsonObject();
        batch.addProperty("id", id);
        batch.addProperty("name", name);
        batches.add(batch);
    }
}
