/*
 * Carries one chat message between Android components as an immutable Parcelable made of three
 * strings: type, attachment URL and text.
 */
package co.valmera.app.data.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

/** A chat message: its type, an attachment's URL and the text. */
public class Message implements Parcelable {
    /**
     * All three fields are final and only the constructor sets them, so a changed message needs a
     * new instance.
     */
    private final String messageType;
    private final String attachmentUrl;
    private final String message;

    public Message(String messageType, String attachmentUrl, String message) {
        this.messageType = messageType;
        this.attachmentUrl = attachmentUrl;
        this.message = message;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageType);
        dest.writeString(attachmentUrl);
        dest.writeString(message);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads match the write order of
            // type, URL and text; any of the three may be null.
            return new Message(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
