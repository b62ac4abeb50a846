/*
 * Keeps process-wide request statistics in one lazily created instance. It holds in-memory counts
 * of requests, failed requests and their bytes, plus a mobile byte record loaded from
 * NeuronStatsPrefs at construction. recordRequest updates the counts on each call but writes the
 * persisted record back only while logging is enabled. getTotalBytes reads the persisted record,
 * not the in-memory byte total.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.bilibili.lib.neuron.internal.traffic.NetworkStats;

import tv.danmaku.android.log.BLog;

/**
 * 全局的单例对象。
 */
@WorkerThread
public final class MobileTrafficStats {
    private final NeuronStatsPrefs collector = new NeuronStatsPrefs();
    @NonNull
    private final NetworkStats stats = collector.loadStats();
    /**
     * Read once at construction, so later config changes do not affect debug logging here.
     */
    private final boolean debugEnabled = AnalyticsHost.getInstance().getConfig4().debug;
    /**
     * 全局上次请求成功时间戳
     */
    private long lastUpdateTime;
    /**
     * 全局请求总数
     */
    private int totalRequests;
    /**
     * 全局请求总数中失败请求总数
     */
    private int failedRequests;
    /**
     * 全局总上报字节数
     */
    private long totalBytes;
    /**
     * 全局失败上报字节数
     */
    private long failedBytes;

    private boolean logEnabled;

    private MobileTrafficStats() {
        BLog.ifmt("neuron.statistics", "Statistics init mobile stats "
                + "ts=%d, bytes=%d.", stats.timestamp, stats.bytes);
    }

    @NonNull
    public static final MobileTrafficStats getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**全局请求成功率（百分比）*/
    public int getFailureRate() {
        // Whole-percent share of successful requests: 10 requests with 2 failed gives 80. With no
        // requests yet, it returns 0.
        if (totalRequests == 0) {
            return 0;
        }
        return (int) ((totalRequests - failedRequests) * 100 / totalRequests);
    }

    /**全局上次更新时间*/
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**移动网络统计字节数*/
    public long getTotalBytes() {
        return stats.bytes;
    }

    public void recordRequest(int statusCode, boolean success, int trafficMobile) {
        // lastUpdateTime advances only for status codes that StatusCodes.isError rejects,
        // independent of the success flag.
        if (!StatusCodes.isError(statusCode)) {
            lastUpdateTime = System.currentTimeMillis();
        }
        totalBytes += trafficMobile;
        totalRequests++;
        // The persisted record is changed and saved only while setLogEnabled(true) is in effect;
        // the in-memory counters update regardless.
        if (logEnabled) {
            stats.updateWDateCheck(trafficMobile);
            collector.saveStats(stats);
        }

        if (!success) {
            failedRequests++;
            failedBytes += trafficMobile;
        }
        if (debugEnabled) {
            BLog.v("neuron.statistics", "Update statistics, "
                    + "mTotalBytes=" + totalBytes
                    + ", mFailedBytes=" + failedBytes
                    + ", mTotalRequests=" + totalRequests
                    + ", mFailedRequests=" + failedRequests);
        }
    }

    /**
     * Returns this so the call can be chained after getInstance.
     */
    public MobileTrafficStats setLogEnabled(boolean enable) {
        logEnabled = enable;
        return this;
    }

    /**
     * Holder idiom: INSTANCE is built once, when this class is first initialised by the first
     * getInstance call.
     */
    private static class InstanceHolder {

        private static final MobileTrafficStats INSTANCE = new MobileTrafficStats();
    }

}
