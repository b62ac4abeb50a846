/*
 * Reads Android system properties by reflection on android.os.SystemProperties. Its static
 * get(String) is resolved once when this class initializes, and the Method is cached. Both get
 * overloads invoke it with a null receiver and catch every exception, so callers never see a
 * failure. The one-argument form returns a trimmed, never-null string that defaults to empty, and
 * the two-argument form falls back to the caller's default.
 */
package com.bilibili.droid;

import androidx.annotation.NonNull;

import com.bilibili.commons.StringUtils;

import java.lang.reflect.Method;

public class SystemProperties {

    /**
     * This field stays null if the class or its get(String) cannot be found, and both getters then
     * return their fallback without trying again.
     */
    private static final Method getMethod = lookupGetMethod(loadClassByName("android.os.SystemProperties"));

    private static Class<?> loadClassByName(String clazzName) {
        Class result;
        try {
            // Class.forName uses this class's own loader, and the system class loader is tried
            // second before the lookup gives up with null.
            result = Class.forName(clazzName);
        } catch (ClassNotFoundException ignore) {
            try {
                result = ClassLoader.getSystemClassLoader().loadClass(clazzName);
            } catch (ClassNotFoundException ignored1) {
                result = null;
            }
        }
        return result;
    }

    private static Method lookupGetMethod(Class<?> clazz) {
        if (clazz == null) {
            return null;
        }

        try {
            return clazz.getMethod("get", String.class);
        } catch (Exception ignore) {
            return null;
        } // 错误找不到，返回null
    }

    @NonNull
    public static String get(String key) {
        if (getMethod == null) {
            return "";
        }

        try {
            // 静态方法，反射调用时实例传null
            Object result = getMethod.invoke(null, key);
            // Unlike the two-argument form, an empty or blank property stays "" here and is not
            // replaced.
            return (result == null) ? "" : StringUtils.trimToEmpty(result.toString());

        } catch (Exception ignore) {
            return "";
        } // 错误的话return ""
    }

    public static String get(String key, String def) {
        if (getMethod == null) {
            return def;
        }

        try {
            // 静态方法，反射调用时实例传null
            Object result = getMethod.invoke(null, key);
            // Blank values count as missing, because trimToNull maps them to null: " " yields def,
            // while " 1 " yields "1". A non-String result makes the cast throw, which is caught
            // and also returns def.
            return StringUtils.defaultString(StringUtils.trimToNull((String) result), def);

        } catch (Exception ignore) {
            return def;
        } // 错误的话return def
    }

}
