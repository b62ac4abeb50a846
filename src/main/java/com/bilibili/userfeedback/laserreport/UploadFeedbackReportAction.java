/*
 * Router action that starts a log report. It checks the route's context and extras, reads the
 * report settings from the bundle with defaults, builds a LogReportStrategy and passes it to
 * LogReport.report. The action always returns null.
 */
package com.bilibili.userfeedback.laserreport;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;

import com.bilibili.lib.router.Action;
import com.bilibili.lib.router.RouteParams;

import tv.danmaku.android.log.BLog;

@Keep
public class UploadFeedbackReportAction implements Action<Void> {
    private static final String TAG = "UploadFeedbackReportAction";

    @Override
    public Void act(RouteParams routeParams) {
        if (routeParams == null) return null;
        Context context = routeParams.context;
        if (context == null) return null;
        Bundle bundle = routeParams.extras;
        if (bundle == null) {
            BLog.e(TAG, "no bundle!!!");
            return null;
        }
        // Zero stands for unset, so an absent or zero mid stops the action before anything is
        // built.
        long mid = bundle.getLong("mid", 0);
        if (mid == 0) {
            BLog.e(TAG, "mid must be set!!!");
            return null;
        }
        // The default is 1000 × 60 × 10 = 600000 ms, ten minutes, when the caller gives no
        // interval.
        long interval = bundle.getLong("interval", 1000 * 60 * 10);
        String reportTag = bundle.getString("report_tag", "");
        String reportHint = bundle.getString("report_hint", "技术性上报，客服童鞋请勿回复~");
        // Unless the caller passes false, the strategy is told to delete logs after reporting.
        boolean delLogAfterReport = bundle.getBoolean("delete_after_report", true);
        LogReportStrategy strategy = new LogStrategyBuilder()
                .setMid(mid)
                .setInterval(interval)
                .setReportTag(reportTag)
                .setReportHint(reportHint)
                .setDelLogAfterReport(delLogAfterReport)
                .create();
        // The application context is passed rather than the routed caller's context.
        LogReport.report(context.getApplicationContext(), strategy);
        return null;
    }
}
