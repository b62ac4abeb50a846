package com.bilibili.lib.infoeyes;

import androidx.annotation.NonNull;

import app.core.InfoEyesConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers submitted events and hands them on together: at once when batchSize are pending,
 * otherwise intervalSeconds after the first pending one (on the InfoEyes thread).
 */
class Batcher {
    interface Callback {
        void onBatchReady(@NonNull List<InfoEyesEvent> events);
    }

    private final Callback callback;
    private final List<InfoEyesEvent> pending = new ArrayList<>();
    private boolean flushScheduled;
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flush();
        }
    };

    Batcher(@NonNull Callback callback) {
        this.callback = callback;
    }

    void submit(@NonNull List<InfoEyesEvent> events) {
        final InfoEyesConfig config = InfoEyesCore.getInstance().getConfig();
        boolean full;
        synchronized (this) {
            pending.addAll(events);
            full = pending.size() >= config.batchSize;
            if (!full && !flushScheduled) {
                flushScheduled = true;
                InfoEyesCore.getInstance().postDelayed(flushTask, config.intervalSeconds * 1000L);
            }
        }
        if (full) {
            flush();
        }
    }

    private void flush() {
        List<InfoEyesEvent> batch;
        synchronized (this) {
            flushScheduled = false;
            if (pending.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        callback.onBatchReady(batch);
    }
}
