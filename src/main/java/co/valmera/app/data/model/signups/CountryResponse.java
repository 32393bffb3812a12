package co.valmera.app.data.model.signups;

/** A country offered at sign-up; countryExt is its dialling code without "+", e.g. "91". */
public class CountryResponse {
    public String name;
    public String countryCode;
    public String countryExt;
}
