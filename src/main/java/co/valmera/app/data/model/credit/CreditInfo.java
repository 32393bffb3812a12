/*
 * Answer of getCreditInfo: a list of items with a title and description each, plus one terms text,
 * all read-only through getters.
 */
package co.valmera.app.data.model.credit;

import java.util.List;

/**
 * The ways to earn credits, with the terms that apply to them.
 */
public class CreditInfo {
    /**
     * Not initialised, so it is null when the answer lacks the key.
     */
    private List<CreditInfoItem> creditInfoItems;
    private String termsText;

    public List<CreditInfoItem> getCreditInfoItems() {
        return creditInfoItems;
    }

    public String getTermsText() {
        return termsText;
    }

    public static class CreditInfoItem {
        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
