/*
 * Forwards report events to one static delegate. report copies the volatile field into a local
 * before the null check, and events are dropped while no delegate is set.
 */
package com.bilibili.lib.media.util;

public class MediaResolveReportWrapper {
    public interface ReportDelegate {
        void onReport(String event, String msg);
    }

    private static volatile ReportDelegate delegate;

    public static synchronized void report(String event, String msg) {
        ReportDelegate current = delegate;
        if (current != null) {
            current.onReport(event, msg);
        }
    }

    public static void setDelegate(ReportDelegate delegate) {
        MediaResolveReportWrapper.delegate = delegate;
    }
}
