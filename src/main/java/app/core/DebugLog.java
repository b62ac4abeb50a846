/*
 * Wraps Android logging behind a debug switch that is read from a system property. logIfEnabled
 * calls loadDebugFlag on first use. loadDebugFlag reads the property through getSystemProperty and
 * turns the switch on only when the value is exactly "true". logInfo and logError always write,
 * and all three use one fixed tag.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class DebugLog {
    /**
     * Stays false until loadDebugFlag sees the property value "true".
     */
    public static boolean enabled;
    public static boolean initialized;

    public static void loadDebugFlag() {
        boolean flag = false;
        try {
            String systemProperty = getSystemProperty("persist.url.usercenter.pay1", "false");
            // The raw value is logged through logInfo every time, whether or not the switch ends
            // up on.
            logInfo("tclOpenAuth--->", "testFlag==================" + systemProperty);
            if (!TextUtils.isEmpty(systemProperty) && systemProperty.equals("true")) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        enabled = flag;
        // initialized is set even after an exception, so a failed read is not retried and enabled
        // stays false.
        initialized = true;
    }

    // Reads a system property through reflection, trying the vendor class before the platform one.
    public static String getSystemProperty(String key, String defaultValue) {
        Class<?> cls;
        try {
            cls = Class.forName("com.ralsadex.os.system.SystemProperties");
        } catch (ClassNotFoundException notFound) {
            try {
                cls = Class.forName("android.os.SystemProperties");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                cls = null;
            }
        }
        if (cls != null) {
            try {
                Method get = cls.getMethod("get", String.class, String.class);
                // A static get is invoked with a null receiver; otherwise an instance is created
                // through the no-argument constructor.
                return (String) get.invoke(Modifier.isStatic(get.getModifiers()) ? null : cls.newInstance(), key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when neither class loads or the call throws; loadDebugFlag treats this empty
        // result as disabled.
        return "";
    }

    public static void logIfEnabled(String tag, String message) {
        if (!initialized) {
            loadDebugFlag();
        }
        if (enabled) {
            Log.d("tclOpenAuth--->", tag + "-" + message);
        }
    }

    public static void logInfo(String tag, String message) {
        Log.d("tclOpenAuth--->", tag + "-" + message);
    }

    public static void logError(String tag, String message) {
        Log.e("tclOpenAuth--->", tag + "-" + message);
    }
}
