/*
 * Carries a test's scheduling settings between Android components as a Parcelable. The only
 * constructor rebuilds them from a Parcel, and writeToParcel writes the seven fields back in the
 * same order. Only the result time and the two result settings can change afterwards.
 */
package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A test being scheduled: its type (AppConstants.TestType, OnlineTestType), attempts (-1 for
 * unlimited), end and result times, and its result settings (resultCheck and resultSMS, 1 or 0).
 */
public class TestBaseModel implements Parcelable {
    /**
     * A long, so it takes eight bytes in the Parcel; -1 stands for unlimited.
     */
    private long numberOfAttempts;
    private int testType;
    private int onlineTestType;
    private String endTime;
    private String resultTime;
    private int resultCheck;
    private int resultSMS;

    protected TestBaseModel(Parcel in) {
        // These reads must follow the write order in writeToParcel exactly; swapping two ints such
        // as testType and onlineTestType would load each value into the other with no error.
        numberOfAttempts = in.readLong();
        testType = in.readInt();
        onlineTestType = in.readInt();
        endTime = in.readString();
        resultTime = in.readString();
        resultCheck = in.readInt();
        resultSMS = in.readInt();
    }

    public long getNumberOfAttempts() {
        return numberOfAttempts;
    }

    public int getTestType() {
        return testType;
    }

    public int getOnlineTestType() {
        return onlineTestType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getResultTime() {
        return resultTime;
    }

    /**
     * resultTime, resultCheck and resultSMS are the only fields with setters; type, attempts and
     * end time stay as read from the Parcel.
     */
    public void setResultTime(String resultTime) {
        this.resultTime = resultTime;
    }

    public int getResultCheck() {
        return resultCheck;
    }

    public void setResultCheck(int resultCheck) {
        this.resultCheck = resultCheck;
    }

    public int getResultSMS() {
        return resultSMS;
    }

    public void setResultSMS(int resultSMS) {
        this.resultSMS = resultSMS;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(numberOfAttempts);
        dest.writeInt(testType);
        dest.writeInt(onlineTestType);
        dest.writeString(endTime);
        dest.writeString(resultTime);
        dest.writeInt(resultCheck);
        dest.writeInt(resultSMS);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TestBaseModel> CREATOR = new Creator<TestBaseModel>() {
        @Override
        public TestBaseModel createFromParcel(Parcel in) {
            return new TestBaseModel(in);
        }

        @Override
        public TestBaseModel[] newArray(int size) {
            return new TestBaseModel[size];
        }
    };
}
