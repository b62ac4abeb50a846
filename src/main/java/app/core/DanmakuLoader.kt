package app.core

import android.content.Context
import bolts.Task
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import java.io.ByteArrayInputStream
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Request
import tv.danmaku.android.log.BLog
import tv.danmaku.danmaku.DanmakuDocument
import tv.danmaku.danmaku.external.DanmakuItem

/**
 * Makes the danmaku document of a video and loads its subtitle files. A video's danmaku are not
 * fetched here: the document is a [SegmentedDanmakuSource] that the engine fills segment by
 * segment as playback goes on; a live stream's document starts empty and takes the comments
 * pushed while it plays.
 */
class DanmakuLoader {

    interface DanmakuCallback {
        fun onDanmakuComplete(item: DanmakuItem, document: DanmakuDocument?)
    }

    interface SubtitleCallback {
        fun onSubtitleComplete(url: String, document: SubtitleTrack?)
    }

    /** Bumped by [cancel]: results of loads started before are dropped. */
    private val generation = AtomicInteger()

    private var lastDocument: DanmakuDocument? = null

    /**
     * Gives [callback] the document of [item]. Loading the same video again reuses its document
     * (and the segments already in it) unless [reload] is set.
     */
    fun loadDanmaku(context: Context, item: DanmakuItem, reload: Boolean, callback: DanmakuCallback) {
        val last = lastDocument
        val document = if (!reload && !item.isLive && last != null &&
            last.aid == item.avid && last.cid == item.cid
        ) {
            last
        } else if (item.isLive) {
            DanmakuDocument(item.avid, item.cid)
        } else {
            SegmentedDanmakuSource(item.avid, item.cid)
        }
        lastDocument = document
        BLog.i(TAG, "danmaku document of $item, live=${item.isLive}")
        callback.onDanmakuComplete(item, document)
    }

    /** Downloads the subtitle file at [url] in the background and hands it to [callback]. */
    fun loadSubtitle(url: String, callback: SubtitleCallback) {
        val started = generation.get()
        Task.callInBackground {
            val track = try {
                val fullUrl = if (url.startsWith("//")) "https:$url" else url
                OkHttpClientWrapper.get().newCall(Request.Builder().url(fullUrl).build()).execute().use { response ->
                    val body = response.body()
                    if (response.isSuccessful && body != null) SubtitleTrack(url, ByteArrayInputStream(body.bytes())) else null
                }
            } catch (e: Exception) {
                BLog.w(TAG, "load subtitle $url failed: ${e.message}")
                null
            }
            if (started == generation.get()) {
                callback.onSubtitleComplete(url, track)
            }
            null
        }
    }

    /** Drops the results of the loads still running. */
    fun cancel() {
        generation.incrementAndGet()
    }

    companion object {
        private const val TAG = "DanmakuLoader"
    }
}
