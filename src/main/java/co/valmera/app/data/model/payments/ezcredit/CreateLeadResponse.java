package co.valmera.app.data.model.payments.ezcredit;

/** The lead created for paying an instalment, and the page where the payment continues. */
public class CreateLeadResponse {
    public Integer leadId;
    public String url;
}
