/*
 * Reads Android system properties through reflection on android.os.SystemProperties and returns
 * strings, or ints parsed from them, with caller defaults.
 */
package com.ralsadex.upgrade.sdk.animer.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 获取系统属性值
 */
public class SystemPropertiesUtils {
    
    /**
     * An unset property yields an empty string, which returns def. A value that is not an integer,
     * such as "abc", also leaves def, after printing the stack trace.
     */
    public static int getInt(String key, int def) {
        String value = get(key, "");
        if (TextUtils.isEmpty(value)) {      // 判空
            return def;
        }
        int res = def;
        try {
            res = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
    
    /**
     * 根据属性名称获取属性key所对应的Value值
     */
    @SuppressLint("PrivateApi")
    public static String get(String key, String def) {
        // Reflection failures are caught and printed, never thrown. If the first call leaves value
        // empty, the finally block retries, passing the Class object as the receiver of the static
        // get. With an empty def, an unset property ends as an empty string.
        String value = "";
        try {
            Class<?> systemPropertiesClazz = Class.forName("android.os.SystemProperties");
    
            Method get = systemPropertiesClazz.getMethod("get", String.class, String.class);
            value = (String) get.invoke(systemPropertiesClazz.newInstance(), key, def);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (TextUtils.isEmpty(value)) {
                try {
                    Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                    Method getmethod = SystemProperties.getMethod("get", String.class, String.class);
                    value = (String) getmethod.invoke(SystemProperties, key, def);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }
}
