package request;

import com.google.gson.JsonObject;

/** Request bodies built from plain values. */
public final class RequestBuilder {
    private RequestBuilder() {
    }

    /** A form submission; null values are JSON null here, which Gson leaves out when sending. */
    public static JsonObject buildFormBody(Integer questionnaireId, String purpose, String source,
                                           String name, String email) {
        JsonObject body = new JsonObject();
        body.addProperty("questionnaireId", questionnaireId);
        body.addProperty("purpose", purpose);
        body.addProperty("source", source);
        body.addProperty("name", name);
        body.addProperty("email", email);
        return body;
    }
}
