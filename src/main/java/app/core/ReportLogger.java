/*
 * Writes a report's params map to the Android error log under the tag "ReportInfo".
 */
package app.core;

import android.util.Log;

import com.bilibili.lib.mod.utils.ReportConfig;

import java.util.HashMap;

public final class ReportLogger {

    /**
     * params must be non-null because toString is called on it.
     */
    public static void logReport(ReportConfig.Delegate delegate, String key, HashMap params) {
        Log.e("ReportInfo", "taskId: " + params.toString());
    }

}
