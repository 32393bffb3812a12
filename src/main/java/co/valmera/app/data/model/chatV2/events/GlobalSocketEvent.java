package co.valmera.app.data.model.chatV2.events;

import com.google.gson.JsonObject;

/** A socket event meant for every screen. */
public class GlobalSocketEvent extends BaseSocketEvent {
    public JsonObject payload;
}
