/*
 * Picks the statistics server base URL and log upload path from the InstantStats configuration.
 */
package app.core;

import android.provider.Settings;
import android.text.TextUtils;

public class ServiceUrls {
    public static String getBaseUrl() {
        if (InstantStats.getConfig2().isEnableGlobal()) {
            if (!TextUtils.isEmpty(InstantStats.getConfig2().getRegion())) {
                return "https://" + InstantStats.getConfig2().getRegion() + ".tv.global.example/";
            }
            if (TextUtils.isEmpty(Settings.Global.getString(InstantStats.appContext.getContentResolver(), "service_region"))) {
                return null;
            }
            return "https://" + Settings.Global.getString(InstantStats.appContext.getContentResolver(), "service_region") + ".tv.global.example/";
        } else if (InstantStats.getConfig2().isEnableStaging()) {
            return "http://staging.stats.example/";
        } else {
            return "https://stats.example/";
        }
    }

    static String getLogUploadPath() {
        // The relative path switches on the same global flag as getBaseUrl.
        return InstantStats.getConfig2().isEnableGlobal() ? "tvservice/log/upload" : "lllidan/pw/log/upload";
    }
}
