package co.valmera.app.utils;

import java.text.DecimalFormat;

/**
 * Amounts as the app shows them: a rupee sign, thousands grouped, at most two decimals.
 */
public class AmountFormatter {
    private static final AmountFormatter INSTANCE = new AmountFormatter();

    public static AmountFormatter getInstance() {
        return INSTANCE;
    }

    public String formatPrice(String amount) {
        return "\u20B9" + new DecimalFormat("#,##0.##").format(Double.parseDouble(amount));
    }
}
