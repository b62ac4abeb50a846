/*
 * Defines the reporting callbacks used inside this library, both no-ops by default, plus a
 * delegate that writes complete reports to the Android error log as "taskId#eventId: params" and
 * hands lightweight reports to ReportLogger with itself as the source.
 */
package com.bilibili.lib.mod.utils;

import android.util.Log;

import androidx.annotation.RestrictTo;

import app.core.ReportLogger;

import java.util.HashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ReportConfig {
    public interface Delegate {
        default void onCompleteReport(String eventId, String taskId, HashMap<String, String> params) {}

        default void onLightWeightReport(String eventId, HashMap<String, String> params) {}
    }

    public static class LogDelegate implements Delegate {

        @Override
        public void onCompleteReport(String eventId, String taskId, HashMap<String, String> params) {
            Log.e("ReportInfo", taskId + "#" + eventId + ": " + params.toString());
        }

        @Override
        public void onLightWeightReport(String eventId, HashMap params) {
            ReportLogger.logReport(this, eventId, params);
        }
    }
}
