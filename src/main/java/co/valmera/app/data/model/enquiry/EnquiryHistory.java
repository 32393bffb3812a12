package co.valmera.app.data.model.enquiry;

/**
 * One entry of an enquiry's history: what happened and the message left with it.
 */
public class EnquiryHistory {
    private String title;
    private String messageText;

    public String getTitle() {
        return title;
    }

    public String getMessageText() {
        return messageText;
    }
}
