package co.valmera.app.data.model.payments.settings;

/** {"feeSettings": {"tax": 18.0}}; tax is a percentage. */
public class FeeSettingsModel {
    public FeeSettings feeSettings;

    public static class FeeSettings {
        public Double tax;
    }
}
