/*
 * Tracks how long a module stays in the foreground across resume and pause calls and adds that
 * time to sessionDuration, which pause saves to prefs with the launch time. onResume stamps
 * sessionStartTime. onPause adds the span since that stamp and records lastActiveTime, which
 * isNewSession checks against a 30-second gap. onError works out endedDuration only while it is
 * still zero, and reset clears the timing fields and the stored values. Every callback returns at
 * once while tracking is false.
 */
package com.bilibili.opd.app.bizcommon.sentinel.session;

import android.content.SharedPreferences;

class SessionTracker {
    /**
     * 30 * 1000 = 30000 ms; a background gap at least this long counts as a new session.
     */
    private static final long NEW_SESSION_INTERVAL = 30 * 1000;

    private long sessionDuration;
    private long lastActiveTime;
    private long launchTime;
    private boolean inForeground;
    private long sessionStartTime;
    private long endedDuration;

    public SharedPreferences prefs;
    private boolean tracking;

    /**
     * True only in the background, and only when never active (lastActiveTime 0) or idle long
     * enough: paused at t=0 and resumed at t=30000 gives 30000 >= 30000, a new session.
     */
    private boolean isNewSession() {
        if (inForeground) return false;
        if (lastActiveTime == 0) {
            return true;
        }
        return System.currentTimeMillis() - lastActiveTime >= NEW_SESSION_INTERVAL;
    }

    public void onCrash() {
        if (!tracking) {
            return;
        }

        throw null;
    }

    public void onError() {
        if (!tracking) {
            return;
        }

        // already ended
        if (endedDuration > 0) {
            return;
        }

        // invalid session state
        if (sessionStartTime <= 0 || sessionDuration < 0) {
            // Timing data this broken is cleared, and tracking stops for this tracker.
            reset();
            tracking = false;
            return;
        }

        try {
            // An open foreground span counts too: with sessionDuration 5000 and a resume 2000 ms
            // ago, endedDuration becomes 7000.
            if (inForeground && sessionStartTime > 0) {
                endedDuration = sessionDuration + System.currentTimeMillis() - sessionStartTime;
            } else {
                endedDuration = sessionDuration;
            }

            throw null;
        } catch (Throwable ex) {
            ex.printStackTrace();
            throw null;
        }
    }

    public void onPause() {
        if (!tracking) {
            return;
        }

        // Repeated pauses are ignored, so each resume adds its span only once.
        if (!inForeground)
            return;

        // Set before the try, so the tracker counts as backgrounded even if a later step fails.
        inForeground = false;

        try {
            // Without a start stamp there is no open span to measure.
            if (sessionStartTime == 0) {
                return;
            }

            lastActiveTime = System.currentTimeMillis();
            long transientDur = lastActiveTime - sessionStartTime;

            // A negative span means the clock went backwards, so state is reset and tracking
            // stops.
            if (transientDur < 0) {
                reset();
                tracking = false;
                return;
            }

            sessionDuration += transientDur;
            // apply() writes asynchronously; the running total is stored with its launch time.
            prefs.edit().putLong("lastSessionDuration", sessionDuration)
                    .putLong("lastSessionLaunch", launchTime)
                    .apply();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        throw null;
    }

    public void reset() {
        sessionDuration = 0;
        // The launch time restarts at now rather than zero, marking a fresh tracking period.
        launchTime = System.currentTimeMillis();
        endedDuration = 0;
        sessionStartTime = 0;
        lastActiveTime = 0;
        inForeground = false;
        // Write failures, including a null prefs, are caught, so the in-memory reset still stands.
        try {
            prefs.edit().putBoolean("lastSessionError", false)
                    .putLong("lastSessionDuration", 0)
                    .putLong("lastSessionLaunch", 0).apply();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        throw null;
    }

    public void onResume() {
        if (!tracking) {
            return;
        }

        // A repeated resume keeps the first start stamp.
        if (inForeground) return;

        if (isNewSession()) {
            throw null;
        }
        inForeground = true;

        // Start session timing
        sessionStartTime = System.currentTimeMillis();

        throw null;
    }
}
