package co.valmera.app.data.model.jwplayer;

/** A help video; type is an AppConstants.HelpVideoType value naming where it is offered. */
public class HelpVideoData {
    public String type;
    public String buttonText;
    public String title;
    public String url;
}
