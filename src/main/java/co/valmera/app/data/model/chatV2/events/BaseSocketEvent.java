package co.valmera.app.data.model.chatV2.events;

/** An event received over the socket; type names it. */
public class BaseSocketEvent {
    public String type;
}
