/*
 * Stand-in server part: enquiries and their history. An update stores the fields sent and answers
 * with the saved enquiry; history is served in the order added, limit entries a page from page 1.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Enquiries {
    private final Map<Integer, JsonObject> enquiries = new ConcurrentHashMap<>();
    private final Map<Integer, List<JsonObject>> history = new ConcurrentHashMap<>();

    public Enquiries(StandInServer server) {
        server.route("PUT", "/api/enquiries/*", request -> {
            JsonObject saved = find(request.segment(2));
            request.json().entrySet().forEach(field -> saved.add(field.getKey(), field.getValue()));
            saved.addProperty("id", Integer.parseInt(request.segment(2)));
            return saved;
        });
        server.route("GET", "/api/enquiries/*/history", request -> {
            find(request.segment(2));
            int limit = request.intQuery("limit", 20);
            return StandInServer.page(history.get(Integer.parseInt(request.segment(2))),
                    (request.intQuery("page", 1) - 1) * limit, limit);
        });
    }

    private JsonObject find(String id) {
        JsonObject enquiry = enquiries.get(Integer.parseInt(id));
        if (enquiry == null) {
            throw new StandInServer.Failure(404, "Enquiry not found");
        }
        return enquiry;
    }

    public void addEnquiry(int id, String name, String mobile) {
        JsonObject enquiry = new JsonObject();
        enquiry.addProperty("id", id);
        enquiry.addProperty("name", name);
        enquiry.addProperty("mobile", mobile);
        enquiries.put(id, enquiry);
        history.put(id, new CopyOnWriteArrayList<>());
    }

    /** Adds an entry below the existing ones. */
    public void addHistory(int id, String title, String messageText) {
        JsonObject entry = new JsonObject();
        entry.addProperty("title", title);
        entry.addProperty("messageText", messageText);
        history.get(id).add(entry);
    }

    public JsonObject enquiry(int id) {
        return enquiries.get(id);
    }
}
