/*
 * Answer of getSmsCount; the inner model is null when the key is absent.
 */
package co.valmera.app.data.model.sms;

/** {"smsCountDetailModel": {"smsCount": 2}}. */
public class SmsCountModel {
    private SmsCountDetailModel smsCountDetailModel;

    public SmsCountDetailModel getSmsCountDetailModel() {
        return smsCountDetailModel;
    }
}
