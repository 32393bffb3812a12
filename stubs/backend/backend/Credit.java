/*
 * Stand-in server part: the credit info (ways to earn credits and their terms) and the EMI schemes.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Credit {
    private final List<JsonObject> items = new CopyOnWriteArrayList<>();
    private final List<JsonObject> schemes = new CopyOnWriteArrayList<>();
    private volatile String terms;

    public Credit(StandInServer server) {
        server.route("GET", "/api/credit/info", request -> {
            JsonObject answer = new JsonObject();
            answer.add("creditInfoItems", StandInServer.GSON.toJsonTree(items));
            answer.addProperty("termsText", terms);
            return answer;
        });
        server.route("GET", "/api/ezcredit/schemes", request -> schemes);
    }

    public void addItem(String title, String description) {
        items.add(entry("title", title, description));
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public void addScheme(String name, String description) {
        schemes.add(entry("name", name, description));
    }

    private static JsonObject entry(String nameKey, String name, String description) {
        JsonObject entry = new JsonObject();
        entry.addProperty(nameKey, name);
        entry.addProperty("description", description);
        return entry;
    }
}
