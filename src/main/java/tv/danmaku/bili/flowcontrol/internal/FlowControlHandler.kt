package tv.danmaku.bili.flowcontrol.internal

import android.os.SystemClock
import androidx.annotation.AnyThread
import app.core.FlowControlReporter
import com.bilibili.lib.rpc.track.model.NetworkEvent
import tv.danmaku.bili.flowcontrol.internal.model.TimeConfig
import tv.danmaku.bili.flowcontrol.internal.report.FlowControlReporter as FlowControlTracker
import java.util.concurrent.ConcurrentHashMap

/**
 * Client-side flow control. A response carrying x-bili-retry-after (seconds, above 0) blocks its
 * host and path for that long; while blocked, shouldReport answers true and the interceptors drop
 * the request. The first check after the window ends lifts the block. Block, blocked and unblock
 * are reported.
 */
object FlowControlHandler {

    private val blocked = ConcurrentHashMap<String, TimeConfig>()
    private val blockCounts = ConcurrentHashMap<String, Int>()
    private val reporter = FlowControlReporter(FlowControlTracker())

    private fun key(host: String, path: String) = "$host$path"

    @AnyThread
    @JvmStatic
    fun onNetworkEvent(event: NetworkEvent) {
        val retryAfter = event.header?.xBiliRetryAfter?.trim()?.toLongOrNull() ?: return
        if (retryAfter <= 0) return
        val host = event.host
        val path = event.path
        val key = key(host, path)
        val now = SystemClock.elapsedRealtime()
        blocked[key] = TimeConfig(now, now + retryAfter * 1000)
        val count = blockCounts.merge(key, 1, Int::plus) ?: 1
        reporter.reportBlock(host, path, retryAfter, count)
    }

    /** true while the host and path are blocked. */
    @AnyThread
    @JvmStatic
    fun shouldReport(host: String, path: String): Boolean {
        val key = key(host, path)
        val window = blocked[key] ?: return false
        if (SystemClock.elapsedRealtime() < window.e) {
            reporter.reportBlocked(host, path)
            return true
        }
        if (blocked.remove(key, window)) {
            reporter.reportUnblock(host, path)
        }
        return false
    }
}
