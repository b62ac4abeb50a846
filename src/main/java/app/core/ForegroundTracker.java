/*
 * Turns activity start, resume, pause and stop calls into foreground and background notifications
 * for one StateCallback and a ForegroundListener list. Starts and stops are counted on the calling
 * thread. Resume and pause post messages to a lazily created main-looper handler, which consumes
 * the counts; for a pause it may recheck 500 ms later. Example: start A moves startCount 0 to 1
 * (onForeground). Resume A's message moves it to 0 (onForegroundEnd). Pause A sees startCount 0
 * and schedules a recheck. Stop A within 500 ms moves stopCount 0 to 1 (onBackgroundStart). The
 * recheck moves it to 0 (onBackground).
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ForegroundTracker {

    protected Handler handler;

    private List<ForegroundListener> listeners = new ArrayList<>();
    private final Object lock = new Object();

    private WeakReference<Activity> activityRef;
    /**
     * startCount rises on each start and falls when a resume message is handled. stopCount rises
     * on each stop and falls on each delayed recheck. Neither falls below 0, so a pause and resume
     * with no stop or start between them leaves both unchanged.
     */
    private int startCount;
    private int stopCount;

    private StateCallback callback;

    public ForegroundTracker(StateCallback callback) {
        this.callback = callback;
    }

    private void ensureHandler() {
        if (handler != null) {
            return;
        }
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: // resumed
                        // The decrement runs whenever startCount is positive, even with a null
                        // callback; only the step to 0 notifies.
                        if (startCount > 0 && --startCount == 0 && callback != null) {
                            callback.onForegroundEnd();
                            synchronized (lock) {
                                for (ForegroundListener listener : listeners) {
                                    listener.onResumed();
                                }
                            }
                        }
                        break;
                    case 2: // paused
                        // Notifies at once only while starts are still counted and no stop is.
                        // Otherwise a recheck in 500 ms lets a stop that arrives meanwhile be
                        // consumed by message 3.
                        if (startCount > 0 && stopCount == 0 && callback != null) {
                            callback.onBackground();
                            synchronized (lock) {
                                for (ForegroundListener listener : listeners) {
                                    listener.onStopDelayed();
                                }
                            }
                        } else {
                            sendEmptyMessageDelayed(3, 500);
                        }
                        break;
                    case 3: // delayed recheck after pause
                        // Each recheck consumes one counted stop, if any, and only the last counted
                        // stop notifies.
                        if (stopCount > 0 && --stopCount == 0 && callback != null) {
                            callback.onBackground();
                            synchronized (lock) {
                                for (ForegroundListener listener : listeners) {
                                    listener.onStopDelayed();
                                }
                            }
                        }
                        break;
                }
            }
        };
    }

    public void activityStarted(Activity activity) {
        // Only the start that lifts startCount from 0 notifies. The onStarted listener calls sit
        // inside the callback check, so a null callback silences them too.
        if (startCount++ == 0 && callback != null) {
            callback.onForeground();
            synchronized (lock) {
                for (ForegroundListener listener : listeners) {
                    listener.onStarted();
                }
            }
        }
        activityRef = new WeakReference<Activity>(activity);
        synchronized (lock) {
            for (ForegroundListener listener : listeners) {
                listener.onActivityStarted(activity);
            }
        }
    }

    public void activityResumed(Activity activity) {
        ensureHandler();
        // Enqueued rather than handled inline, so startCount changes only when the main looper
        // processes the message.
        handler.sendEmptyMessage(1);
        synchronized (lock) {
            for (ForegroundListener listener : listeners) {
                listener.onActivityResumed(activity);
            }
        }
    }

    public void activityPaused(Activity activity) {
        ensureHandler();
        handler.sendEmptyMessage(2);
        synchronized (lock) {
            for (ForegroundListener listener : listeners) {
                listener.onPaused(activity);
            }
        }
    }

    public void activityStopped(Activity activity) {
        // Only the stop that lifts stopCount from 0 notifies. Each stop stays counted until a
        // delayed recheck from a pause consumes it.
        if (stopCount++ == 0 && callback != null) {
            callback.onBackgroundStart();
            synchronized (lock) {
                for (ForegroundListener listener : listeners) {
                    listener.onStopped();
                }
            }
        }
        activityRef = new WeakReference<Activity>(activity);
        synchronized (lock) {
            for (ForegroundListener listener : listeners) {
                listener.onActivityStopped(activity);
            }
        }
    }

    /**
     * Receives transitions only: onForeground on the first start, onForegroundEnd when a resume
     * brings startCount to 0, onBackground from a pause or the last recheck, and onBackgroundStart
     * on the first stop.
     */
    public interface StateCallback {
        void onForeground();

        void onBackground();

        void onForegroundEnd();

        void onBackgroundStart();
    }

    /**
     * onStarted, onResumed, onStopped and onStopDelayed follow the callback transitions and need a
     * non-null callback. onPaused and the onActivity methods fire on every matching event.
     */
    public interface ForegroundListener {
        void onStarted();

        void onResumed();

        void onPaused(Activity activity);

        void onStopped();

        void onActivityStarted(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityStopped(Activity activity);

        void onStopDelayed();
    }

}
