/*
 * Static helpers that classify a reflected Class as boolean, number, string, array, collection or
 * map, each returning false for null. They also build accessor names from a prefix, search a
 * method array by name, and serialize objects through one shared Gson instance.
 */
package com.ralsadex.upgrade.sdk.core.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

public class JsonUtil {
    /**
     * Created once and shared by every toJSON call; serializeNulls writes null fields as JSON null
     * instead of dropping them.
     */
    private static final Gson gson = new GsonBuilder().serializeNulls().create();

    /**
     * Scans every entry and matches on name alone, so any overload with that name counts.
     */
    public static boolean haveMethod(Method[] mds, String mthName) {
        boolean have = false;
        for (Method md : mds) {
            if (mthName.equals(md.getName())) {
                have = true;
            }
        }
        return have;
    }

    public static boolean isBoolean(Class<?> clazz) {
        return clazz != null && (Boolean.TYPE.isAssignableFrom(clazz) || Boolean.class.isAssignableFrom(clazz));
    }

    public static boolean isNumber(Class<?> clazz) {
        // Primitive numeric types are checked one by one because primitive Class objects are not
        // subclasses of Number; char is handled by isString instead.
        return clazz != null && (Byte.TYPE.isAssignableFrom(clazz) || Short.TYPE.isAssignableFrom(clazz) || Integer.TYPE.isAssignableFrom(clazz) || Long.TYPE.isAssignableFrom(clazz) || Float.TYPE.isAssignableFrom(clazz) || Double.TYPE.isAssignableFrom(clazz) || Number.class.isAssignableFrom(clazz));
    }

    public static boolean isString(Class<?> clazz) {
        return clazz != null && (String.class.isAssignableFrom(clazz) || Character.TYPE.isAssignableFrom(clazz) || Character.class.isAssignableFrom(clazz));
    }

    public static String parseMethodName(String name, String pre) {
        if (name == null || "".equals(name)) {
            return null;
        }
        // Capitalises only the first character and prepends the prefix, so ("name", "get") gives
        // "getName".
        return pre + name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    public static boolean isArray(Class<?> clazz) {
        return clazz != null && clazz.isArray();
    }

    public static boolean isCollection(Class<?> clazz) {
        return clazz != null && Collection.class.isAssignableFrom(clazz);
    }

    public static boolean isMap(Class<?> clazz) {
        return clazz != null && Map.class.isAssignableFrom(clazz);
    }

    public static String toJSON(Object model) {
        return gson.toJson(model);
    }
}
