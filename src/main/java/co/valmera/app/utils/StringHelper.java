package co.valmera.app.utils;

public final class StringHelper {
    private StringHelper() {
    }

    /** text with insert put in at index, e.g. ("ac", "b", 1) gives "abc". */
    public static String insertAt(String text, String insert, int index) {
        return text.substring(0, index) + insert + text.substring(index);
    }
}
