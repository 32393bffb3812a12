package co.valmera.app.data.model.payments.ezcredit;

/**
 * One EMI scheme parents can pay fees by.
 */
public class EzCreditScheme {
    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
