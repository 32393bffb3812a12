/*
 * Stand-in server part: what every screen's session asks for: the organisation's details, fee
 * settings, blocked packages, instalment leads, push tokens, content to sync, and forms.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Session {
    private final JsonObject organization = new JsonObject();
    private volatile double tax;
    private final Map<Integer, Double> tutorTaxes = new ConcurrentHashMap<>();
    private final JsonArray blockedPackages = new JsonArray();
    private final JsonArray cmsBlockedPackages = new JsonArray();
    private final List<JsonObject> leads = new CopyOnWriteArrayList<>();
    private final List<JsonObject> deviceTokens = new CopyOnWriteArrayList<>();
    private final List<JsonObject> contentToSync = new CopyOnWriteArrayList<>();
    private final List<JsonObject> syncedContent = new CopyOnWriteArrayList<>();
    private final List<JsonObject> forms = new CopyOnWriteArrayList<>();

    public Session(StandInServer server) {
        server.route("GET", "/api/org/details", request -> {
            JsonObject data = new JsonObject();
            data.add("organizationDetails", organization);
            JsonObject answer = new JsonObject();
            answer.add("orgDetailsData", data);
            return answer;
        });
        // A caretaker tutor without settings of its own has the organisation's.
        server.route("GET", "/api/fees/settings", request -> {
            String tutor = request.query.get("caretakerTutorId");
            JsonObject settings = new JsonObject();
            settings.addProperty("tax", tutor == null ? tax : tutorTaxes.getOrDefault(Integer.valueOf(tutor), tax));
            JsonObject answer = new JsonObject();
            answer.add("feeSettings", settings);
            return answer;
        });
        server.route("GET", "/api/packages/blocked", request -> {
            JsonObject data = new JsonObject();
            data.add("blockedPackages", blockedPackages);
            data.add("cmsBlockedPackages", cmsBlockedPackages);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        server.route("POST", "/api/leads", request -> {
            JsonObject lead = request.json().deepCopy();
            lead.addProperty("leadId", leads.size() + 1);
            leads.add(lead);
            return lead;
        });
        server.route("POST", "/api/device-token", request -> {
            deviceTokens.add(request.json());
            return success("Device registered");
        });
        // Not authenticated: the app syncs before a logout, also when its session has ended.
        server.route("GET", "/api/content/sync", false, request -> contentToSync);
        server.route("POST", "/api/content/sync", false, request -> {
            if (!contentToSync.remove(request.json())) {
                throw new StandInServer.Failure(404, "No such content to sync");
            }
            syncedContent.add(request.json());
            return success("Synced");
        });
        server.route("POST", "/api/forms", request -> {
            JsonObject form = request.json();
            for (JsonObject sent : forms) {
                if (Objects.equals(sent.get("questionnaireId"), form.get("questionnaireId"))
                        && Objects.equals(sent.get("email"), form.get("email"))) {
                    throw new StandInServer.Failure(409, "You have already submitted this form");
                }
            }
            forms.add(form);
            return success("Form submitted");
        });
    }

    private static JsonObject success(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", message);
        return answer;
    }

    /** One field of the organisation's details, e.g. ("orgName", "Valmera Academy"). */
    public void setOrgDetail(String field, Object value) {
        organization.add(field, StandInServer.GSON.toJsonTree(value));
    }

    /** The organisation's tax percentage, or a caretaker tutor's when tutorId is not null. */
    public void setTax(Integer tutorId, double percentage) {
        if (tutorId == null) {
            tax = percentage;
        } else {
            tutorTaxes.put(tutorId, percentage);
        }
    }

    public void blockPackage(String packageName, boolean cms) {
        (cms ? cmsBlockedPackages : blockedPackages).add(packageName);
    }

    public void addContentToSync(JsonObject item) {
        contentToSync.add(item);
    }

    public List<JsonObject> syncedContent() {
        return syncedContent;
    }

    public List<JsonObject> deviceTokens() {
        return deviceTokens;
    }

    public List<JsonObject> forms() {
        return forms;
    }
}
