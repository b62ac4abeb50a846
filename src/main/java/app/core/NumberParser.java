package app.core;

import androidx.annotation.Nullable;

/** Small number helpers for strings that come from the server or from config. */
public final class NumberParser {

    private NumberParser() {
    }

    /** True when the string is non-empty and all decimal digits, such as an episode index. */
    public static boolean isNumber(@Nullable String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Parses a decimal int; null, empty or bad input gives defaultValue. */
    public static int parseInt(@Nullable String value, int defaultValue) {
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
