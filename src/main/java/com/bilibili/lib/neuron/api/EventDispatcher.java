/*
 * Buffers analytics events and hands them off by starting an Android service with an Intent.
 * dispatch posts each event to delayHandler, which attaches the public header and appends it to a
 * six-slot buffer. The buffer is flushed when it fills, or 1000 ms after the first buffered event,
 * while events matching EventFilter.isCrashEvent skip the buffer. Flushed events are posted to
 * workHandler, which first tries NeuronRemoteService and falls back to NeuronLocalService. After a
 * failed remote start, the static remoteUnavailable flag makes later sends go to the local service
 * directly.
 */
package com.bilibili.lib.neuron.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import app.core.EventFilter;
import app.core.NeuronMonitor;
import app.core.AnalyticsHost;

import com.bilibili.base.util.HandlerThreads;
import com.bilibili.lib.neuron.internal.NeuronLocalService;
import com.bilibili.lib.neuron.internal.NeuronRemoteService;
import com.bilibili.lib.neuron.internal.exception.NeuronException;
import com.bilibili.lib.neuron.internal.model.NeuronEvent;
import com.bilibili.lib.neuron.model.config.RedirectConfig;

import java.util.ArrayList;
import java.util.UUID;

import tv.danmaku.android.log.BLog;

class EventDispatcher {
    private static final String TAG = "neuron.client";
    /**
     * The what code of the delayed flush message, so hasMessages can tell whether a flush timer is
     * already pending.
     */
    private static final int MSG_FLUSH_EVENTS = 2814515;
    private static final long DELAY_MAX = 1000L;
    private static final int RUNNABLE_THRESHOLD = 6;
    /**
     * Static, so it is shared by every instance. Each constructor resets it from the host's
     * enabled state, and a failed remote start sets it to true.
     */
    private static boolean remoteUnavailable = false;

    private final Context context;
    private final Handler delayHandler;
    private final Handler workHandler;
    private final NeuronEvent[] pendingEvents;
    private final boolean debugEnabled;

    /**
     * Number of used slots in pendingEvents. It is changed only inside runnables that run serially
     * on delayHandler.
     */
    private int pendingCount;
    @Nullable
    private RedirectConfig redirectConfig;

    /**
     * Timer-driven flush. It does nothing when a size-triggered flush has already emptied the
     * buffer before the timer fires.
     */
    private Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            if (pendingCount > 0) {
                flushPending();
            }
        }
    };

    public EventDispatcher(Context context) {
        this.context = context;
        this.delayHandler = HandlerThreads.getHandler(1);
        this.workHandler = HandlerThreads.getHandler(0);
        this.pendingEvents = new NeuronEvent[RUNNABLE_THRESHOLD];
        this.debugEnabled = AnalyticsHost.getInstance().getConfig4().debug;
        // An instance built while the host is disabled sends straight to the local service.
        remoteUnavailable = !AnalyticsHost.getInstance().isEnabled();
    }

    @WorkerThread
    private void enqueue(NeuronEvent event) {
        // events matching the filter are not queued and are dispatched right away.
        if (EventFilter.isCrashEvent(event.eventId)) {
            fireSingleEvent(event);
            return;
        }
        // Keeps the write below within the array. Each flush resets the count, so normally this is
        // not reached.
        if (pendingCount >= RUNNABLE_THRESHOLD) {
            flushPending();
        }

        pendingEvents[pendingCount++] = event;

        // The sixth event fills the buffer and is sent at once. Events one to five wait on the
        // single timer armed by the first of them.
        if (pendingCount == RUNNABLE_THRESHOLD) {
            flushPending();
        } else {
            scheduleFlush();
        }
    }

    private void fireSingleEvent(@NonNull NeuronEvent event) {
        if (debugEnabled) {
            BLog.v(TAG, "Fire single event.");
        }
        Intent intent = new Intent();
        intent.putExtra("com.bilibili.EXTRA_NEURON_DATA_EVENT_ID", event.eventId);
        intent.putExtra("com.bilibili.EXTRA_NEURON_DATA", event);

        String uuid = UUID.randomUUID().toString();
        intent.putExtra("com.bilibili.EXTRA_NEURON_INTENT_UUID", uuid);

        // The field is read once, so the null check and the extra use the same value.
        RedirectConfig redirectConfig = this.redirectConfig;
        if (redirectConfig != null) {
            intent.putExtra("com.bilibili.EXTRA_NEURON_REDIRECT_CONFIG", redirectConfig);
        }

        if (!remoteUnavailable) {
            intent.setClass(context, NeuronRemoteService.class);
            if (startService(intent, true)) {
                return;
            }
            remoteUnavailable = true;
        }
        // force to use local service to send event directly.
        intent.setClass(context, NeuronLocalService.class);
        if (startService(intent, false)) {
            return;
        }
        // Both service starts failed, so the event is dropped; only its uuid is logged.
        BLog.efmt(TAG, "doFireEvent start service intent=%s failed, " + "handle lost event", uuid);
    }

    private void scheduleFlush() {
        // At most one flush timer is pending at a time, so later events join the batch armed by
        // the first one instead of delaying it.
        if (delayHandler.hasMessages(MSG_FLUSH_EVENTS)) {
            return;
        }
        // Message.obtain with a callback runs flushRunnable when the message is delivered.
        Message message = Message.obtain(delayHandler, flushRunnable);
        message.what = MSG_FLUSH_EVENTS;
        delayHandler.sendMessageAtTime(message, SystemClock.uptimeMillis() + DELAY_MAX);
    }

    @UiThread
    private boolean startService(Intent intent, boolean fireRemote) {
        try {
            // invoke startService() need on main thread.
            if (context.startService(intent) != null) {
                return true;
            }
        } catch (Throwable t) {
            BLog.e(TAG, "startService with throwable t=" + t.getMessage());
            int code = fireRemote ? 3003 : 3002;
            NeuronMonitor.getInstance().onRuntimeError(new NeuronException(t.getMessage(), code));
        }
        return false;
    }

    @WorkerThread
    private void flushPending() {
        // Callers reach this only with a count of at least one, so the else branch handles two to
        // six events. The finally blocks reset the buffer even if posting throws.
        if (pendingCount == 1) {
            try {
                NeuronEvent event = pendingEvents[0];
                if (event != null) {
                    dispatchSingleOnBackground(event);
                }
            } finally {
                pendingEvents[0] = null;
                pendingCount = 0;
            }
        } else {
            try {
                ArrayList<NeuronEvent> events = new ArrayList<>(pendingCount);
                for (int i = 0; i < pendingCount; i++) {
                    NeuronEvent event = pendingEvents[i];
                    // Events without a log id are left out of the batch. Every slot is cleared so
                    // that no references are kept.
                    if (event != null && event.hasLogId()) {
                        events.add(event);
                    }
                    pendingEvents[i] = null;
                }
                fireEvents(events);
            } finally {
                pendingCount = 0;
            }
        }
    }

    public void setRedirectConfig(@NonNull RedirectConfig config) {
        BLog.ifmt(TAG, "Redirect with config %s.", config);
        redirectConfig = config;
    }

    /**
     * Null events, events without a log id, and dispatchers without a context are ignored.
     * Everything after this runs on delayHandler.
     */
    public void dispatch(final NeuronEvent event) {
        if (this.context == null || event == null || !event.hasLogId()) {
            return;
        }

        delayHandler.post(new Runnable() {
            @Override
            public void run() {
                attachEnvironment(event);
                enqueue(event);
            }
        });
    }

    /**
     * attach environment related info on the background thread handler.
     */
    @WorkerThread
    private void attachEnvironment(@NonNull NeuronEvent event) {
        // The header is attached when the event is taken from the queue, before buffering, so it
        // reflects the host state at that moment.
        event.publicHeader = AnalyticsHost.getInstance().getPublicHeader();
    }

    private void dispatchSingleOnBackground(NeuronEvent event) {
        workHandler.post(() -> runSingleEvent(event));
    }

    /**
     * Uses the same remote-then-local fallback as fireSingleEvent, but sends the list as one
     * parcelable array extra without an event id. redirectConfig is read when the runnable runs on
     * workHandler.
     */
    private void fireEvents(ArrayList<NeuronEvent> events) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (debugEnabled) {
                    BLog.v(TAG, "Fire " + events.size() + " events.");
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("com.bilibili.EXTRA_NEURON_ARRAY_DATA", events);

                String uuid = UUID.randomUUID().toString();
                intent.putExtra("com.bilibili.EXTRA_NEURON_INTENT_UUID", uuid);

                if (redirectConfig != null) {
                    intent.putExtra("com.bilibili.EXTRA_NEURON_REDIRECT_CONFIG", redirectConfig);
                }

                if (!remoteUnavailable) {
                    intent.setClass(context, NeuronRemoteService.class);
                    if (startService(intent, true)) {
                        return;
                    }
                    remoteUnavailable = true;
                }
                intent.setClass(context, NeuronLocalService.class);
                if (startService(intent, false)) {
                    return;
                }
                BLog.efmt(TAG, "fireEvents start service intent=%s failed, " + "handle lost event", uuid);

            }
        });

    }

    private void runSingleEvent(NeuronEvent event) {
        fireSingleEvent(event);
    }

}
