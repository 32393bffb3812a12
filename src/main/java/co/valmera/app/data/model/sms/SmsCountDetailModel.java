package co.valmera.app.data.model.sms;

/** How many SMS a text takes. */
public class SmsCountDetailModel {
    private int smsCount;

    public int getSmsCount() {
        return smsCount;
    }
}
