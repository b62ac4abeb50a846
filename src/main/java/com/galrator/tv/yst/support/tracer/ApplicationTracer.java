package com.galrator.tv.yst.support.tracer;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import tv.danmaku.android.log.BLog;

/**
 * The app's session: the session id that the server hands out (the "session-id" response header)
 * and that requests and reports carry until the app goes to the background, and the page that is
 * resumed now with the source it was opened from.
 */
public final class ApplicationTracer {
    private static final String TAG = "ApplicationTracer";
    private static volatile ApplicationTracer instance;

    private volatile String sessionId = "";
    private String currentPage;
    private String currentFrom;
    private long resumedAt;

    private ApplicationTracer() {
    }

    /**
     * Returns the one tracer of the process, creating it on the first call. The context only
     * marks that the application exists.
     */
    public static ApplicationTracer initialize(Context context) {
        if (instance == null) {
            synchronized (ApplicationTracer.class) {
                if (instance == null) {
                    instance = new ApplicationTracer();
                }
            }
        }
        return instance;
    }

    /**
     * The current session id, "" until the server has given one or after resetSessionId.
     */
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId == null ? "" : sessionId;
    }

    /**
     * Ends the session; the next request for a session id starts a new one.
     */
    public void resetSessionId() {
        sessionId = "";
    }

    public synchronized void onResume(Activity activity, String from) {
        currentPage = activity.getClass().getName();
        if (!TextUtils.isEmpty(from)) {
            currentFrom = from;
        }
        resumedAt = SystemClock.elapsedRealtime();
        BLog.i(TAG, "resume " + currentPage + " from=" + currentFrom + " session=" + sessionId);
    }

    public synchronized void onPause(Activity activity) {
        String page = activity.getClass().getName();
        if (page.equals(currentPage)) {
            BLog.i(TAG, "pause " + page + " after " + (SystemClock.elapsedRealtime() - resumedAt) + "ms");
            currentPage = null;
        }
    }
}
