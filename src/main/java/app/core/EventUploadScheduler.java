/*
 * A lazily created singleton that runs ReportCenter.flushEvents periodically on a scheduled thread
 * pool. start sets the base interval and schedules the first flush after initialDelay.
 * adjustFrequency reschedules using interval times factor, reduceFrequency grows that factor by
 * 1.5 up to a cap, resetFrequency returns it to 1.0, and adjustInterval replaces the base
 * interval. All of them share interval, factor and scheduledFuture, and each reschedule first
 * cancels the current future.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class EventUploadScheduler {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * The pool size is the CPU count minus one, clamped to 1..4; for example 8 cores give 4
     * threads and 2 cores give 1.
     */
    private static final int threadPoolSize = Math.max(1, Math.min(CPU_COUNT - 1, 4));

    private static volatile EventUploadScheduler instance;

    private ScheduledExecutorService executor;
    /**
     * 上传周期，单位millisecond
     */
    public long interval;
    /**
     * Multiplier applied to interval for the active period; 1.0 means the base interval is used.
     */
    public float factor;
    private ScheduledFuture<?> scheduledFuture;
    private Runnable uploadTask;

    /**
     * Only start reads initialDelay, so changing it later does not affect a schedule that is
     * already running.
     */
    public static long initialDelay = 60 * 1000L; //首次上传前的延迟时间

    private EventUploadScheduler() {
        executor = Executors.newScheduledThreadPool(threadPoolSize);
        // -1 marks that start has not yet set an interval, which makes adjustFrequency do nothing.
        interval = -1;
        factor = 1.0f;
        uploadTask = new UploadRunnable();
    }

    public static EventUploadScheduler getInstance() {
        if (instance == null) {
            // Double-checked locking: the volatile field lets other threads see a fully
            // constructed instance, and the second check stops two threads from both creating one.
            synchronized (EventUploadScheduler.class) {
                if (instance == null) {
                    instance = new EventUploadScheduler();
                }
            }
        }

        return instance;
    }

    public void adjustFrequency(float newFactor) {
        //当interval指定为-1的情况下，不进行频率调整
        if (interval == -1 || factor == newFactor) {
            return;
        }

        // cancel(false) lets a flush that is already running finish. If cancel fails, the old
        // schedule and the old factor are both kept.
        if (scheduledFuture != null && !scheduledFuture.cancel(false)) {
            TraceLogger.debug("give up adjustFrequency, since cancel scheduledFuture failed");
            return;
        }

        factor = newFactor;
        // Example: interval 60000 with factor 1.5 reschedules every 90000 ms, and the first run is
        // also 90000 ms away.
        long adjustInterval = (long) (interval * factor);

        TraceLogger.info("adjust upload frequency for event-upload scheduler, base-mInterval: " + interval / 1000 +
                " s, target-interval: " + adjustInterval / 1000 + " s, factor: " + factor);

        scheduledFuture = executor.scheduleAtFixedRate(uploadTask, adjustInterval, adjustInterval,
                TimeUnit.MILLISECONDS);
    }

    public void start(long interval) {
        this.interval = interval;

        TraceLogger.info("start event-upload scheduler, first-time run will comes after " + initialDelay / 1000 + " s, mInterval: "
                + this.interval / 1000 + " s");

        scheduledFuture = executor.scheduleAtFixedRate(uploadTask, initialDelay, this.interval,
                TimeUnit.MILLISECONDS);
    }

    public void reduceFrequency() {
        //每次将上报周期放大1.5倍，放大后的周期不超过900秒
        float adjustFactor = factor;
        // A base interval above 900000 ms is never stretched.
        if (interval > 900000) {
            TraceLogger.info("give up reduce frequency, since the original mInterval is more than max reduce-mInterval.");
            return;
        }

        // Example: interval 300000 with factor 1.5 gives 300000*2.25 = 675000, which is below
        // 900000, so the factor becomes 2.25. The next call gives 300000*3.375 = 1012500, so the
        // factor stays the same and adjustFrequency returns early because it is unchanged.
        if (((long) (interval * (adjustFactor * 1.5f))) < 900000) {
            adjustFactor *= 1.5f;
        } else {
            TraceLogger.info("give up reduce frequency, since mInterval is more than max reduce-mInterval with the factor.");
        }
        adjustFrequency(adjustFactor);
    }

    public void adjustInterval(long adjustInterval) {
        if (adjustInterval <= 0) {
            TraceLogger.warn("New mInterval is illegal:" + adjustInterval);
            return;
        }

        if (interval == adjustInterval) {
            TraceLogger.info("New mInterval and old mInterval are the same ,so return. mInterval is:" + adjustInterval);
            return;
        }

        //停止原来的定时任务
        if (scheduledFuture != null && !scheduledFuture.cancel(false)) {
            TraceLogger.debug("give up adjustInterval, since cancel scheduledFuture failed");
            return;
        }

        TraceLogger.info("adjust upload mInterval for event-upload scheduler, base-mInterval: " + interval / 1000 +
                " s, target-mInterval: " + adjustInterval / 1000);

        // The first run of the new schedule is 10 s away. The period is the raw adjustInterval;
        // factor keeps its old value and is not applied here.
        scheduledFuture = executor.scheduleAtFixedRate(uploadTask, 10000, adjustInterval, TimeUnit.MILLISECONDS);
        // interval changes only after rescheduling, so every early return leaves the old base
        // interval in place.
        interval = adjustInterval;
    }

    /**
     * Goes back to the base interval. It has no effect when factor is already 1.0 or when start
     * was never called.
     */
    public void resetFrequency() {
        adjustFrequency(1.0f);
    }

    /**
     * Each periodic run flushes pending events through ReportCenter.
     */
    static class UploadRunnable implements Runnable {
        @Override
        public void run() {
            ReportCenter.flushEvents();
        }
    }
}
