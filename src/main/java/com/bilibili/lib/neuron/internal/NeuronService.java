/*
 * Receives analytics events through start intents and forwards them to NeuronClient on a shared
 * background handler. Each start command cancels the pending self-stop, queues a task that unpacks
 * the intent extras, then reschedules the stop. The service therefore stays alive while work keeps
 * arriving and stops itself once idle. Errors while unpacking or sending are logged and reported,
 * not thrown.
 */
package com.bilibili.lib.neuron.internal;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.NeuronClient;
import app.core.AnalyticsHost;

import com.bilibili.base.ExitKillService;
import com.bilibili.base.util.HandlerThreads;
import com.bilibili.lib.neuron.api.NeuronManager;
import com.bilibili.lib.neuron.internal.model.NeuronEvent;
import com.bilibili.lib.neuron.model.config.RedirectConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.android.log.BLog;

public abstract class NeuronService extends ExitKillService {
    // Stops the service once no further work arrives in time.
    private Runnable stopTask = new Runnable() {
        @Override public void run() {
            stopSelf();
        }
    };

    /**
     * Read once when the service object is built; it switches the verbose logs below on or off.
     */
    private final boolean debugEnabled = AnalyticsHost.getInstance().getConfig4().debug;

    /**
     * Binding is not supported, so callers must start the service with an intent.
     */
    @Nullable @Override public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns null for a null list and otherwise a new list without null items, logging each one
     * it drops. For example, [a, null, b] becomes [a, b], and [null] becomes an empty list that
     * the caller treats as no events.
     */
    @Nullable private List<NeuronEvent> filterNonNull(@Nullable List<NeuronEvent> in) {
        if (in == null) return null;
        List<NeuronEvent> out = new ArrayList<>();
        for (NeuronEvent event : in) {
            if (event != null) {
                out.add(event);
            } else {
                BLog.e("neuron.service", "Receive null item from list.");
            }
        }
        return out;
    }

    @Override public int onStartCommand(final Intent intent, int flags, int startId) {
        Handler handler = HandlerThreads.getHandler(1);
        // Drop any pending stop first, so a new command pushes the shutdown back instead of
        // cutting off this work.
        handler.removeCallbacks(stopTask);

        if (intent != null) {
            handler.post(createIncomingTask(intent));
            handler.postDelayed(stopTask, 120 * 1000L);
        } else {
            // A null intent carries no work, so only a shorter 30 second stop is scheduled.
            handler.postDelayed(stopTask, 30 * 1000L);
        }

        // Not sticky: if the process is killed, the system does not restart the service unless new
        // start intents are pending.
        return START_NOT_STICKY;
    }

    @NonNull private Runnable createIncomingTask(final Intent intent) {
        return new Runnable() {
            @Override public void run() {
                String eventId = null;
                try {
                    // The event id is read first so it can still tag the error report if a later
                    // extra fails to unparcel.
                    eventId = intent.getStringExtra("com.bilibili.EXTRA_NEURON_DATA_EVENT_ID");
                    NeuronEvent event = intent.getParcelableExtra("com.bilibili.EXTRA_NEURON_DATA");
                    List<NeuronEvent> data =
                            intent.getParcelableArrayListExtra("com.bilibili.EXTRA_NEURON_ARRAY_DATA");
                    data = filterNonNull(data);
                    RedirectConfig redirectConfig =
                            intent.getParcelableExtra("com.bilibili.EXTRA_NEURON_REDIRECT_CONFIG");
                    boolean handled = false;
                    if (event != null) {
                        if (debugEnabled) BLog.v("neuron.service", "Incoming single event.");
                        NeuronClient.forContext(NeuronService.this).sendEvent(event);
                        handled = true;
                    }

                    if (data != null && !data.isEmpty()) {
                        if (debugEnabled) {
                            BLog.v("neuron.service", "Incoming " + data.size() + " events.");
                        }
                        NeuronClient.forContext(NeuronService.this).sendEvents(data);
                        handled = true;
                    }

                    // An intent with neither a single event nor a non-empty list only logs an
                    // error; the redirect config below is still applied.
                    if (!handled) {
                        BLog.e("neuron.service", "Incoming without event");
                    }

                    if (redirectConfig != null) {
                        NeuronClient.forContext(NeuronService.this)
                                .setRedirectConfig(redirectConfig);
                        NeuronManager.getInstance().enableTestMode();
                    }
                } catch (Throwable t) {
                    BLog.e("neuron.service", "Incoming with throwable t=" + Log.getStackTraceString(t));
                    final Map<String, String> tags = new HashMap<>();
                    if (eventId != null) {
                        tags.put("eventId", eventId);
                    }
                    AnalyticsHost.getInstance().reportError(t, tags);
                }
            }
        };
    }
}
