/*
 * Drives event upload for the process. Incoming events reach reportEvents, which requires the
 * report thread unless strict threading is off; with network and no persist request it runs
 * handleEvents, which sends realtime events at once and others in groups of 20 and caches any
 * leftovers, then flushCachedEvents to upload stored events. Upload outcomes return through
 * onResult, which either records the events as sent or persists them again. lastUploadTime, based
 * on uptime, is shared by these paths to pace uploads.
 */
package com.bilibili.lib.infoeyes;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.core.InfoEyesConfig;
import app.core.TimeUtils;

import com.bilibili.base.util.HandlerThreads;

import java.util.ArrayList;
import java.util.List;

class InfoEyesHandler implements HttpEventSender.Callback2 {
    @Nullable
    private static volatile InfoEyesHandler instance;
    private HttpEventSender uploader;
    private Context context;
    private EventCache cache;
    /**
     * At least 20, whatever the config says.
     */
    private final int minBatchSize;
    /**
     * Clamped to 10..60: a config of 5 gives 10, 120 gives 60, 30 stays 30.
     */
    private final int uploadIntervalSeconds;
    /**
     * Uptime milliseconds, so wall-clock changes do not affect pacing.
     */
    private long lastUploadTime;

    @Nullable
    private WifiManager.WifiLock wifiLock;

    InfoEyesHandler(Context context) {
        this.context = context.getApplicationContext();
        final InfoEyesConfig config = InfoEyesCore.getInstance().getConfig();
        minBatchSize = Math.max(config.batchSize, 20);
        uploadIntervalSeconds = Math.max(10, Math.min(60, config.intervalSeconds));
        uploader = new HttpEventSender(this);
        cache = createCache(this.context);
        lastUploadTime = SystemClock.uptimeMillis();
    }

    @WorkerThread
    private void handleEvents(List<InfoEyesEvent> events) {
        InfoEyesCore.getInstance().onEventsSchedule(events);

        if (NetworkUtils.isNetworkConnected(context)) {
            ArrayList<InfoEyesEvent> immerse = new ArrayList<>();
            ArrayList<InfoEyesEvent> candidates = new ArrayList<>();
            for (InfoEyesEvent e : events) {
                if (!e.hasTaskId()) {
                    continue;
                }
                if (shouldUploadImmediately(e)) {
                    immerse.add(e);
                } else {
                    candidates.add(e);
                }
            }

            if (!immerse.isEmpty()) { // 优先上传
                uploader.send(immerse);
            }

            // Sends groups of 20 and removes them through the sublist view; 45 candidates give two
            // sends of 20 and leave 5.
            while (candidates.size() >= 20) {
                List<InfoEyesEvent> subList = candidates.subList(0, 20);
                uploader.send(new ArrayList<>(subList));
                lastUploadTime = SystemClock.uptimeMillis();
                subList.clear();
            }

            if (!candidates.isEmpty()) {
                // Leftovers are sent directly only when persistEvents returns 0.
                if (cache.persistEvents(candidates, true) == 0) {
                    uploader.send(candidates);
                }
            }
        } else {
            // Without network the whole input is cached, including events without a task id.
            cache.persistEvents(events, true);//网络连接失败，直接缓存事件
        }
    }

    /**
     * Double-checked locking on a volatile field; only the first caller's context is used.
     */
    public static InfoEyesHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (InfoEyesHandler.class) {
                if (instance == null) {
                    instance = new InfoEyesHandler(context);
                }
            }
        }
        return instance;
    }

    private void acquireWifiLock() {
        if (wifiLock == null) {
            WifiManager wm = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            if (wm == null) return;
            wifiLock = wm.createWifiLock("WifiLock:InfoEyes");
            // Reference counted, so each acquire needs a matching release.
            wifiLock.setReferenceCounted(true);
        }
        try {
            wifiLock.acquire();
        } catch (Exception ex) {
            InfoEyesLogger.error("lock wifi failed", ex);
            // A failed acquire clears the lock so the next call creates a new one.
            wifiLock = null;
        }
    }

    /**
     * Converts stored entries to events and sends them in groups of up to 75, sending any
     * remainder at the end.
     */
    private void reportCachedFiles(EventCache.CachedFile[] set) {
        ArrayList<InfoEyesEvent> events = new ArrayList<>();
        final long now = System.currentTimeMillis();
        for (EventCache.CachedFile f : set) {
            if (f == null) continue;
            try {
                events.add(f.toEvent(now));
                if (events.size() >= 75) {
                    uploader.send(events);
                    events.clear();
                }
            } catch (InfoEyesException e) {
                // For these codes the stored entry is discarded; for any other code it stays in
                // storage.
                if (isRetryableError(e.getCode())) {
                    f.discard();
                }
                InfoEyesLogger.error("report cached files failed", e);
            }
        }
        if (!events.isEmpty()) {
            uploader.send(events);
        }
    }

    private static boolean isRetryableError(int code) {
        return code == InfoEyesException.E_SQL_INVALID_TIME
                || code == InfoEyesException.E_SQL_DATA_PARSE
                || code == InfoEyesException.E_FILE_READ
                || code == InfoEyesException.E_FILE_NAME_PARSE
                || code == InfoEyesException.E_FILE_INVALID_TIME
                || code == InfoEyesException.E_FILE_DATA_PARSE
        ;
    }

    @WorkerThread
    private void flushCachedEvents() {
        // First step runs when more than one second has passed since the last upload: it loads the
        // entries selected with immerse set to true and uploads them.
        if (!NetworkUtils.isNetworkConnected(context)) return;

        if (1L < TimeUtils.secondsBetween(lastUploadTime, SystemClock.uptimeMillis())) {
            EventCache.CachedFile[] cachedFiles = cache.loadCachedFiles(true);
            if (cachedFiles != null && cachedFiles.length > 0) {
                reportCachedFiles(cachedFiles);
            }
        }

        // Continues only once pending events reach minBatchSize or the upload interval has passed.
        if (cache.getPendingCount() < minBatchSize && !isUploadDue(lastUploadTime)) {
            return;
        }

        try {
            // The bulk upload runs only on a connected non-mobile network, holding a Wi-Fi lock
            // for its duration.
            if (NetworkUtils.isNetworkConnected(context) && !NetworkUtils.isMobileNetwork(context)) {
                EventCache.CachedFile[] cachedFiles = cache.loadCachedFiles(false);
                if (cachedFiles != null && cachedFiles.length > 0) {
                    try {
                        acquireWifiLock();
                        reportCachedFiles(cachedFiles);
                    } finally {
                        releaseWifiLock();
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            // ignored
        } finally {
            // Runs even on mobile networks or after running out of memory, so the interval
            // restarts and the cache is cleaned either way.
            lastUploadTime = SystemClock.uptimeMillis();
            cache.cleanup();
        }
    }

    private void releaseWifiLock() {
        try {
            if (wifiLock != null && wifiLock.isHeld()) {
                wifiLock.release();
            }
        } catch (Exception ex) {
            InfoEyesLogger.error("unlock wifi failed", ex);
        }
        // Cleared after every release so the next acquire makes a fresh lock.
        wifiLock = null;
    }

    @Override
    public void onResult(UploadResult result) {
        List<InfoEyesEvent> events = result.getEvents();
        if (events != null) {
            // Only HTTP 200 counts as sent; every other code, including negative local failures,
            // persists the events again.
            if (result.isSuccess()) {
                cache.saveEvents(events);
            } else {
                cache.persistEvents(events, true);
            }
        }
        InfoEyesCore.getInstance().onEventsReport(result);
        final RequestLog requestLog = result.getRequestLog();
        if (requestLog != null) {
            InfoEyesCore.getInstance().addHeaders(requestLog.getHeaders());
        }
    }

    void report(final InfoEyesEvent event, boolean persist) {
        if (event == null) {
            return;
        }
        final List<InfoEyesEvent> events = new ArrayList<>();
        events.add(event);
        reportEvents(events, persist);
    }

    void reportEvents(List<InfoEyesEvent> events, boolean persist) {
        final InfoEyesConfig config = InfoEyesCore.getInstance().getConfig();
        // Allowed on report thread 1, or on any thread when strict threading is off; otherwise it
        // throws.
        if (HandlerThreads.runningOn(1)
                || !config.strictThread) { // event handle 在子线程处理
            // Realtime path needs both no persist request and a live network; otherwise non-empty
            // input is only cached.
            if (!persist && NetworkUtils.isNetworkConnected(context)) {
                // 实时上传
                if (events != null) {
                    handleEvents(events);//如网络可用的话立即上传日志
                }
                flushCachedEvents();
            } else {
                if (events != null && !events.isEmpty()) {
                    cache.persistEvents(events, true);//需要持久化或网络不可用，直接把数据缓存起来
                }
            }
        } else { // event handle 在主线程处理
            throw new RuntimeException("InfoEyesHandler should handle events in thread_report.");
        }
    }

    private EventCache createCache(Context context) {
        return new SqliteEventStore(context);
    }

    private static boolean shouldUploadImmediately(InfoEyesEvent event) {
        return InfoEyesManager.getInstance().isTesting() || event.isRealtime();
    }

    /**
     * Stale when the timestamp is more than one hour ahead of now, or more than 7 days apart from
     * it according to TimeUtils.daysBetween.
     */
    static boolean isStale(long timestamp, long now) {
        return timestamp > 3600000L + now || 7L < TimeUtils.daysBetween(timestamp, now);
    }

    private boolean isUploadDue(long last) {
        // True once more than uploadIntervalSeconds have passed since the given uptime.
        return uploadIntervalSeconds < TimeUtils.secondsBetween(last, SystemClock.uptimeMillis());
    }
}
