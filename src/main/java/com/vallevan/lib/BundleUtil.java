/*
 * Reads typed values from an Android Bundle with fallbacks. Each typed getter takes the first
 * vararg as its default, or false, zero or the empty string when none is given, and passes it to
 * getBasic. getBasic returns the stored value when its class equals the default's class, and
 * parses it when it is stored as a String. A null bundle, a missing key, a mismatched non-String
 * value or a parse error all yield the default.
 */
package com.vallevan.lib;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class BundleUtil {
    /**
     * These keys are non-final statics, so reassigning one changes the key for every later lookup.
     */
    public static String KEY_DEFAULT_EXTRA_BUNDLE = "default_extra_bundle";
    public static String KEY_IS_4K = "is_4k";
    public static String KEY_CONTENT_BUNDLE = "content_bundle";
    public static String KEY_SPECIAL_TOPIC = "special_topic";

    /**
     * Picks a parse method from the target wrapper class; any other class, including String, gets
     * the text back unchanged. Numeric parse failures throw NumberFormatException, which getBasic
     * catches. Boolean.parseBoolean never throws: "TRUE" gives true, but "yes" gives false.
     */
    private static Object parseValue(Class clazz, String value) {
        if (Boolean.class == clazz) {
            return Boolean.parseBoolean(value);
        } else if (Byte.class == clazz) {
            return Byte.parseByte(value);
        } else if (Short.class == clazz) {
            return Short.parseShort(value);
        } else if (Integer.class == clazz) {
            return Integer.parseInt(value);
        } else if (Long.class == clazz) {
            return Long.parseLong(value);
        } else if (Float.class == clazz) {
            return Float.parseFloat(value);
        } else if (Double.class == clazz) {
            return Double.parseDouble(value);
        } else {
            return value;
        }
    }

    public static <T> T getBasic(Bundle bundle, @NonNull String key, @NonNull T defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        try {
            Object value = bundle.get(key);
            if (value == null) {
                return defaultValue;
            }
            // Exact class equality, not assignability. If the bundle holds Integer 5 and getLong
            // is called, Integer is not Long and not a String, so 0L comes back.
            if (defaultValue.getClass() == value.getClass()) {
                return (T) value;
            }
            // For example, a stored "42" with an Integer default parses to 42. A stored "4x"
            // throws NumberFormatException, which is caught, and the default is returned.
            if (value instanceof String) {
                return (T) parseValue(defaultValue.getClass(), (String) value);
            }
        } catch (Exception e) {
            // Errors are only printed to stderr; callers see the default, never the exception.
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static String getString(Bundle bundle, String key, String... defaultValue) {
        // A null or empty varargs array falls back to "".
        return getBasic(bundle, key, defaultValue != null && defaultValue.length > 0 ? defaultValue[0] : (String) "");
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean... defaultValue) {
        return getBasic(bundle, key, defaultValue != null && defaultValue.length > 0 ? defaultValue[0] : false);
    }

    public static Integer getInteger(Bundle bundle, String key, Integer... defaultValue) {
        // The primitive default autoboxes to Integer, so defaultValue.getClass() is Integer.class
        // and matches a stored Integer directly.
        return getBasic(bundle, key, defaultValue != null && defaultValue.length > 0 ? defaultValue[0].intValue() : 0);
    }

    public static Byte getByte(Bundle bundle, String key, Byte... defaultValue) {
        return getBasic(bundle, key, defaultValue != null && defaultValue.length > 0 ? defaultValue[0].byteValue() : (byte) 0);
    }

    public static Short getShort(Bundle bundle, String key, Short... defaultValue) {
        return getBasic(bundle, key, defaultValue != null && defaultValue.length > 0 ? defaultValue[0].shortValue() : (short) 0);
    }

    public static long getLong(Bundle bundle, String key, long... defaultValue) {
        return getBasic(bundle, key, defaultValue != null && defaultValue.length > 0 ? defaultValue[0] : 0L);
    }

    public static Float getFloat(Bundle bundle, String key, Float... defaultValue) {
        return getBasic(bundle, key, defaultValue != null && defaultValue.length > 0 ? defaultValue[0].floatValue() : 0F);
    }

    public static Double getDouble(Bundle bundle, String key, Double... defaultValue) {
        return getBasic(bundle, key, defaultValue != null && defaultValue.length > 0 ? defaultValue[0].doubleValue() : 0D);
    }
}
