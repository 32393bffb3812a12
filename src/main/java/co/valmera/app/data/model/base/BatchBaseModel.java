/*
 * Carries a batch's creation date, as a string, between Android components as a Parcelable; the
 * only constructor reads it from a Parcel, and writeToParcel writes that one string back.
 */
package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/** A batch as a test is created for it. */
public class BatchBaseModel implements Parcelable {
    /**
     * Null survives the round trip, because Parcel writes and reads null strings.
     */
    private String createdDate;

    protected BatchBaseModel(Parcel in) {
        createdDate = in.readString();
    }

    public String getCreatedDate() {
        return createdDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createdDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BatchBaseModel> CREATOR = new Creator<BatchBaseModel>() {
        @Override
        public BatchBaseModel createFromParcel(Parcel in) {
            return new BatchBaseModel(in);
        }

        @Override
        public BatchBaseModel[] newArray(int size) {
            return new BatchBaseModel[size];
        }
    };
}
