/*
 * Tells whether Build.MANUFACTURER names one of two vendors, matched case-insensitively against
 * fixed lowercase strings.
 */
package tv.danmaku.videoplayer.core.android.utils;

import android.os.Build;
import android.text.TextUtils;

public class DeviceUtils {
    private static final String MANUF_MEIZU = "meizu";
    private static final String MANUF_OPPO = "oppo";
    public static boolean isMeizuDevice() {
        String manufacturer = Build.MANUFACTURER;
        // A null or empty manufacturer never matches.
        if (TextUtils.isEmpty(manufacturer))
            return false;
        return manufacturer.equalsIgnoreCase(MANUF_MEIZU);
    }
    
    public static boolean isOppoDevice() {
        String manufacturer = Build.MANUFACTURER;
        // Same test as isMeizuDevice, written as a single condition.
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.equalsIgnoreCase(MANUF_OPPO))
            return true;
        else
            return false;
    }
}
