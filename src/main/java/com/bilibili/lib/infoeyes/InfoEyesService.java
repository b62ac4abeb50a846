/*
 * Short-lived started service that reads one event or a list of events from the intent and reports
 * them through InfoEyesHandler on the handler from HandlerThreads.getHandler(1). Each start
 * cancels the pending self-stop and schedules a new one: two minutes after a delivery, or thirty
 * seconds after a null intent. Repeated starts therefore keep it alive.
 */
package com.bilibili.lib.infoeyes;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.bilibili.base.ExitKillService;
import com.bilibili.base.util.HandlerThreads;

import java.util.List;

public abstract class InfoEyesService extends ExitKillService {

    private Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            stopSelf();
        }
    };

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Handler handler = HandlerThreads.getHandler(1);
        handler.removeCallbacks(stopTask);
        if (intent != null) {
            handler.post(createDispatchTask(intent));
            handler.postDelayed(stopTask, 2 * 60 * 1000);
        } else {
            // Keep around for 30s
            handler.postDelayed(stopTask, 30 * 1000);
        }
        // Not sticky, so after the process is killed the system does not recreate the service just
        // to call it again with a null intent.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Runnable createDispatchTask(final Intent intent) {
        return new Runnable() {
            @Override
            public void run() {
                InfoEyesEvent event = intent.getParcelableExtra("com.bilibili.EXTRA_INFOEYE_DATA");
                List<InfoEyesEvent> events = intent.getParcelableArrayListExtra("com.bilibili.EXTRA_INFOEYE_ARRAY_DATA");
                // Both extras are checked independently, so one intent could carry a single event
                // and a list.
                if (event != null) {
                    InfoEyesHandler.getInstance(InfoEyesService.this).report(event, false);
                }
                if (events != null && !events.isEmpty()) {
                    InfoEyesHandler.getInstance(InfoEyesService.this).reportEvents(events, false);
                }
            }
        };
    }
}
