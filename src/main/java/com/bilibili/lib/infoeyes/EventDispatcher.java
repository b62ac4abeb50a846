/*
 * Batches analytics events on a worker handler and hands them to a background service, falling
 * back to in-process reporting. post and postAll move onto the worker handler, and buffer and
 * pendingCount are read and changed only there. A flush happens when the ten-slot buffer fills, or
 * about a second after a delayed flush was scheduled. Sends run on the service handler, which
 * tries the remote service, then the local one, then posts back to the worker handler for direct
 * reporting. After the remote service fails once, a static flag makes later sends skip it.
 */
package com.bilibili.lib.infoeyes;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.bilibili.base.util.HandlerThreads;

import java.util.ArrayList;

final class EventDispatcher {

    private final Context context;
    private final Handler workHandler;
    private final Handler serviceHandler;
    /**
     * Fixed capacity of ten; pendingCount is the number of filled slots counted from index 0.
     */
    private final InfoEyesEvent[] buffer;
    private int pendingCount;

    /**
     * Static, so every dispatcher shares it; the constructor re-seeds it from InfoEyesCore, and
     * only a failed remote start sets it to true.
     */
    private static boolean remoteUnavailable;

    public EventDispatcher(Context context) {
        this.context = context;
        this.workHandler = HandlerThreads.getHandler(1);
        this.serviceHandler = HandlerThreads.getHandler(0);
        this.buffer = new InfoEyesEvent[10];

        // When the core is disabled, the remote service is skipped from the start.
        remoteUnavailable = !InfoEyesCore.getInstance().isEnabled();
    }

    public void post(final InfoEyesEvent event) {
        // Events without a task id are dropped here; flush filters pending events again.
        if (context == null || event == null || !event.hasTaskId()) {
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                enqueue(event);
            }
        });
    }

    public void postAll(final ArrayList<InfoEyesEvent> events) {
        if (context == null || events == null || events.isEmpty()) {
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                enqueueAll(events);
            }
        });
    }

    @WorkerThread
    private void enqueue(InfoEyesEvent event) {
        // UNLIKELY
        if (pendingCount >= buffer.length) {
            flush();
        }
        buffer[pendingCount++] = event;
        // Filling the last slot flushes at once; otherwise a delayed flush is scheduled. For
        // example, the tenth event sends all ten together.
        if (pendingCount == buffer.length) {
            flush();
        } else {
            scheduleFlush();
        }
    }

    @WorkerThread
    private void enqueueAll(@NonNull ArrayList<InfoEyesEvent> events) {
        int count = pendingCount + events.size();
        // If the batch would not fit, for example 7 pending plus 3 new is 10, the pending and new
        // events go out together and the timed flush is cancelled.
        if (count >= buffer.length) {
            workHandler.removeMessages(MSG_ID_FLUSH_PENDING);
            ArrayList<InfoEyesEvent> list = new ArrayList<>(count);
            for (int i = 0; i < pendingCount; i++) {
                InfoEyesEvent event = buffer[i];
                if (event != null && event.hasTaskId()) {
                    list.add(event);
                }
                // Slots are nulled so the buffer keeps no references to events already handed off.
                buffer[i] = null;
            }
            list.addAll(events);
            try {
                sendBatchToService(list);
            } finally {
                // The count is reset in finally, so even if posting throws, the buffer is never
                // left marked as full.
                pendingCount = 0;
            }
        } else {
            // The batch fits, for example 4 pending plus 5 new is 9 slots, so only a delayed flush
            // is scheduled.
            for (InfoEyesEvent event : events) {
                buffer[pendingCount++] = event;
            }
            scheduleFlush();
        }
    }

    /**
     * The message what code used to find and cancel the pending flush.
     */
    private static final int MSG_ID_FLUSH_PENDING = 563;

    private void scheduleFlush() {
        // At most one flush message is queued; later events ride on the existing one instead of
        // pushing its deadline back.
        if (!workHandler.hasMessages(MSG_ID_FLUSH_PENDING)) {
            Message msg = Message.obtain(workHandler, flushTask);
            msg.what = MSG_ID_FLUSH_PENDING;
            workHandler.sendMessageAtTime(msg, SystemClock.uptimeMillis() + 1000);
        }
    }

    @UiThread
    private boolean tryStartService(Intent intent, boolean remote) {
        try {
            // startService returns null when the service cannot be found, which counts as a
            // failure just like an exception.
            if (context.startService(intent) == null) {
                return false;
            }
        } catch (Exception e) {
            // The logged code tells which service failed: 3003 for remote, 3002 for local.
            int code = remote ? 3003 : 3002;
            InfoEyesCore.getInstance().log(code, null);
            return false;
        }
        return true;
    }

    /**
     * Use {@link #serviceHandler} to send events
     */
    private void sendToService(final InfoEyesEvent event) {
        serviceHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("com.bilibili.EXTRA_INFOEYE_DATA", event);
                // Remote first
                if (!remoteUnavailable) {
                    intent.setClass(context, InfoEyesRemoteService.class);
                    if (tryStartService(intent, true)) {
                        return;
                    }
                    remoteUnavailable = true;
                }
                // If the local service also fails, the event is reported inside this process.
                intent.setClass(context, InfoEyesLocalService.class);
                if (!tryStartService(intent, false)) {
                    deliverLocally(event);
                }
            }
        });
    }

    @WorkerThread
    private void flush() {
        // A single event travels as a single-item extra instead of a one-element list.
        if (pendingCount == 1) {
            try {
                InfoEyesEvent event = buffer[0];
                if (event != null) {
                    sendToService(event);
                }
            } finally {
                // The slot and count are cleared in finally, so a throw while posting cannot leave
                // a stale event behind.
                buffer[0] = null;
                pendingCount = 0;
            }
            return;
        }
        try {
            ArrayList<InfoEyesEvent> list = new ArrayList<>(pendingCount);
            for (int i = 0; i < pendingCount; i++) {
                InfoEyesEvent event = buffer[i];
                if (event != null && event.hasTaskId()) {
                    list.add(event);
                }
                buffer[i] = null;
            }
            sendBatchToService(list);
        } finally {
            pendingCount = 0;
        }
    }

    /**
     * Use {@link #serviceHandler} to send events
     */
    private void sendBatchToService(final ArrayList<InfoEyesEvent> events) {
        serviceHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("com.bilibili.EXTRA_INFOEYE_ARRAY_DATA", events);
                if (!remoteUnavailable) {
                    intent.setClass(context, InfoEyesRemoteService.class);
                    if (tryStartService(intent, true)) {
                        return;
                    }
                    remoteUnavailable = true;
                }
                intent.setClass(context, InfoEyesLocalService.class);
                if (!tryStartService(intent, false)) {
                    deliverBatchLocally(events);
                }
            }
        });
    }

    /**
     * Moves back to the worker handler, so reporting runs there and not on the service handler.
     */
    private void deliverLocally(@NonNull final InfoEyesEvent event) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                InfoEyesHandler.getInstance(context).report(event, true);
            }
        });
    }

    private void deliverBatchLocally(@NonNull final ArrayList<InfoEyesEvent> events) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                InfoEyesHandler.getInstance(context).reportEvents(events, true);
            }
        });
    }

    /**
     * Runs when the delayed flush message fires; nothing may be pending if a full buffer was
     * already flushed.
     */
    private Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            if (pendingCount > 0) {
                flush();
            }
        }
    };
}
