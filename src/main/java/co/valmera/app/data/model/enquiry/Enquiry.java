/*
 * Carries an enquiry's id, name and mobile number between Android components as a Parcelable; it
 * is also both the body and the answer of updateEnquiry.
 */
package co.valmera.app.data.model.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An enquiry: who asked and how to reach them.
 */
public class Enquiry implements Parcelable {
    private int id;
    private String name;
    private String mobile;

    /**
     * The no-argument constructor lets an enquiry be built with setters; id stays 0 until it is
     * set.
     */
    public Enquiry() {
    }

    protected Enquiry(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mobile = in.readString();
    }

    public static final Creator<Enquiry> CREATOR = new Creator<Enquiry>() {
        @Override
        public Enquiry createFromParcel(Parcel in) {
            return new Enquiry(in);
        }

        @Override
        public Enquiry[] newArray(int size) {
            return new Enquiry[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, name, then mobile, and the Parcel constructor reads them in the same order,
        // so any new field must go into both at the same position.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
