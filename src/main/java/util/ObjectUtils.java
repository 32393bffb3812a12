package util;

import android.view.View;

/** Reads loosely typed flags (booleans, 1/0 numbers, strings) the same way everywhere. */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean isGreaterThan(int value, int other) {
        return value > other;
    }

    /** True for Boolean true, any non-zero number, and the strings "true" (any case) and "1". */
    public static boolean isTrue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            return "true".equalsIgnoreCase((String) value) || "1".equals(value);
        }
        return false;
    }

    /** Like isTrue, except that a number counts only when it is 1 (a YES flag). */
    public static boolean isEnabled(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue() == 1;
        }
        return isTrue(value);
    }

    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
