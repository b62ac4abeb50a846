// Stand-in for KOOM 1.x's monitor thread: polls each monitor at its own interval on a background thread.
package com.kwai.koom.javaoom.monitor;

import android.os.Handler;
import android.os.HandlerThread;

import app.core.OomMonitor;

import java.util.List;

public class MonitorThread {
    private Handler handler;
    private volatile boolean stopped;
    private volatile MonitorTriggerListener monitorTriggerListener;

    public void setMonitorTriggerListener(MonitorTriggerListener listener) {
        monitorTriggerListener = listener;
    }

    public synchronized void start(List<OomMonitor> monitors) {
        stopped = false;
        if (handler == null) {
            HandlerThread thread = new HandlerThread("MonitorThread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        for (OomMonitor monitor : monitors) {
            monitor.start();
            handler.post(new MonitorRunnable(monitor));
        }
    }

    public synchronized void stop() {
        stopped = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private final class MonitorRunnable implements Runnable {
        private final OomMonitor monitor;

        MonitorRunnable(OomMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public void run() {
            if (stopped) {
                return;
            }
            boolean stop = false;
            MonitorTriggerListener listener = monitorTriggerListener;
            if (monitor.isTrigger() && listener != null) {
                stop = listener.onTrigger(monitor.monitorType(), monitor.getTriggerReason());
            }
            if (stop) {
                monitor.stop();
            } else if (!stopped) {
                handler.postDelayed(this, monitor.pollInterval());
            }
        }
    }
}
