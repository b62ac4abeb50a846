package app.core

import android.os.SystemClock
import com.bilibili.lib.media.resolver.exception.ResolveException
import com.bilibili.lib.media.resource.MediaResource
import tv.danmaku.android.log.BLog

/**
 * Records one play-url request of the video resolver in the log: the time from [markStart] to the
 * answer, the answer's HTTP code and size, what was resolved, or why the answer did not parse.
 * [buvid], [from] and [cid] name the request in every line.
 */
class PlayUrlReporter(private val buvid: String?, private val from: String?, private val cid: Long) {

    private var startTime = 0L
    private var responseTime = 0L

    /** Clears the times of an earlier request. */
    fun prepare() {
        startTime = 0L
        responseTime = 0L
    }

    fun markStart() {
        startTime = SystemClock.elapsedRealtime()
    }

    private fun cost(): Long = if (startTime == 0L) -1L else SystemClock.elapsedRealtime() - startTime

    fun reportResponse(httpCode: Int, content: ByteArray?) {
        responseTime = cost()
        BLog.i(TAG, "response cid=$cid from=$from buvid=$buvid http=$httpCode size=${content?.size ?: 0} cost=${responseTime}ms")
    }

    fun reportResource(resource: MediaResource) {
        BLog.i(TAG, "resolved cid=$cid from=$from duration=${resource.duration} maxQn=${resource.resourceMaxQn} cost=${cost()}ms")
    }

    fun reportParseError(e: ResolveException, content: String) {
        BLog.w(TAG, "parse error cid=$cid from=$from buvid=$buvid: ${e.message}; content=${content.take(MAX_CONTENT)}")
    }

    private companion object {
        const val TAG = "PlayUrlReporter"
        const val MAX_CONTENT = 1024
    }
}
