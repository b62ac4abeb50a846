/*
 * Checks the build's manufacturer string against two fixed names, ignoring case.
 */
package tv.danmaku.videoplayer.core.api.utils;

import android.os.Build;
import android.text.TextUtils;

public class DeviceUtils {
    private static final String MANUF_MEIZU = "meizu";
    private static final String MANUF_OPPO = "oppo";

    public static boolean isMeizuDevice() {
        String manufacturer = Build.MANUFACTURER;
        // An empty or null manufacturer returns false instead of being compared.
        if (TextUtils.isEmpty(manufacturer))
            return false;
        // Case-insensitive, so an all-uppercase manufacturer string also matches.
        return manufacturer.equalsIgnoreCase(MANUF_MEIZU);
    }

    public static boolean isOppoDevice() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer))
            return false;
        return manufacturer.equalsIgnoreCase(MANUF_OPPO);
    }
}
