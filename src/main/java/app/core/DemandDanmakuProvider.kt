/*
 * Serves on-demand danmaku for one video, fetched in six-minute segments through a DMMoss call and
 * cached per segment as a set sorted by progress. fetch maps a playback position to a 1-based
 * segment index and downloads that segment once, under a lock. It then returns the elements whose
 * progress lies between the position and the position plus span plus 50. fetchSegment filters raw
 * reply elements and converts them to DmMeta. append can only add to segments that are already
 * cached.
 */
package app.core

import com.fenrafen.bilibili.tv.DMMoss
import com.fenrafen.bilibili.tv.DmSegMobileReply
import com.fenrafen.bilibili.tv.DmSegMobileReq
import com.bilibili.api.BiliConfig
import com.bilibili.common.chronoscommon.benchmark.ChronosBenchmark
import com.bilibili.danmaku.lite.data.DmMeta
import com.bilibili.danmaku.lite.data.DmMode
import com.bilibili.danmaku.lite.data.IDmMeta
import com.bilibili.danmaku.lite.data.IDmProvider
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.MossException
import com.bilibili.okretro.utils.MemUtil
import tv.danmaku.android.log.BLog
import java.util.SortedSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * 弹幕提供者 (点播满足IDmProvider接口)
 */
class DemandDanmakuProvider(
        private val avid: Long,
        private val cid: Long,
        private val durationMs: Long,
        private val sourceType: Int
) : IDmProvider {

    /**
     * A missing key means the segment was never requested. An empty set means it was requested but
     * yielded nothing or failed, and it is not requested again.
     */
    private val segmentCache: MutableMap<Int, SortedSet<IDmMeta>> = ConcurrentHashMap()

    /**
     * Running total of the elements loaded by fetch; append does not add to it.
     */
    override var productCount = 0
        private set

    private var fontSize: Float
    /**
     * Falls back to 25 when the config key is missing or is not a number.
     */
    init {
        val fsStr :String? = ConfigManager.config().get("danmaku.lite_common_font", null)
        fontSize = fsStr?.toFloatOrNull() ?: 25.0f

    }

    // 将原始模式数值转换为弹幕模式
    private fun toDmMode(mode: Int): DmMode {
        // Any other code yields OTHER, and fetchSegment drops those elements.
        return when (mode) {
            1 -> DmMode.R2L
            4 -> DmMode.BOTTOM
            5 -> DmMode.TOP
            6 -> DmMode.L2R
            else -> DmMode.OTHER
        }
    }

    // 请求特定片段的弹幕数据
    private fun fetchSegment(avid: Long, cid: Long, segment: Int): SortedSet<IDmMeta> {
        val meta = sortedSetOf<IDmMeta>(Comparator<IDmMeta> { a, b ->
            val diff = (a.progress - b.progress).toInt()

            // 进度相同时按id排序，id也相同的弹幕会被去重
            if (diff == 0) {
                a.id.compareTo(b.id)
            } else diff
        })
        // Any exception is logged and the elements added so far are returned, so a failed request
        // leaves an empty or partial segment in the cache.
        try {
            val reply = requestSegment(avid, cid, segment)
            val list = reply?.elemsList
            BLog.i(
                "DemandDmProvider",
                "request danmaku segment avid $avid cid $cid index $segment danmaku size ${list?.size}"
            )
            if (list.isNullOrEmpty()) {
                return meta
            }
            for (element in list) {
                if (element == null) {
                    continue
                }
                val text = element.content
                if (text.isNullOrEmpty()) {
                    continue
                }
                if (text.contains("/n")) {
                    continue
                }
                val pos = element.progress
                if (pos < 0) {
                    continue
                }
                val mode = toDmMode(element.mode)
                if (mode == DmMode.OTHER) {
                    continue
                }
                // The enum is stored as its number in text; if reading it fails or yields nothing,
                // "0" is used.
                var dmFromStr: String? = element.dmFrom?.let { runCatching { it.number.toString() }.getOrNull() }
                if (dmFromStr.isNullOrEmpty()) {
                    dmFromStr = "0"
                }

                val data = DmMeta(
                    element.id,
                    pos.toLong(),
                    mode,
                    text,
                    element.weight,
                    scaleFontSize(element.fontsize),
                    withOpaqueAlpha(element.color),
                    null,
                    element.midHash ?: "",
                    dmFromStr
                )
                meta.add(data)
            }
        } catch (e: Exception) {
            BLog.e(
                "DemandDmProvider",
                "request danmaku segment avid $avid cid $cid index $segment exception $e"
            )
        }
        return meta
    }

    // 添加不透明的alpha通道
    private fun withOpaqueAlpha(color: Int): Int {
        // Sets the top byte to 0xFF and keeps the RGB bits, e.g. 0x00123456 becomes 0xFF123456.
        return color or (0xFF shl 24)
    }

    // 计算弹幕字体大小
    private fun scaleFontSize(base: Int): Float {
        // The configured size wins whenever it is positive, so the element's own size is used only
        // when config sets zero or less. E.g. config "0" with an element size of 18 gives 18f.
        return if (fontSize > 0) fontSize else base.toFloat()
    }

    /**
     * 发送网络请求获取弹幕分段数据
     * @param avid 视频aid
     * @param cid 视频cid
     * @param index 分段索引（从1开始）
     */
    @Throws(MossException::class)
    private fun requestSegment(avid: Long, cid: Long, index: Int): DmSegMobileReply? {
        val req = DmSegMobileReq.newBuilder()
                .setPid(avid)
                .setOid(cid)
                .setSegmentIndex(index.toLong())
                .setTeenagersMode(BiliConfig.getHomeModeStorage())
                .setType(1)
                .setFrom(sourceType.toLong())
                .setMemory(MemUtil.getMemoryInfo(FoundationAlias.getFapp()).toInt())
                .setBenchmarkScore(ChronosBenchmark.benchmarkScore ?: -1)
                .setBenchmarkDetail(ChronosBenchmark.benchmarkDetail ?: "")
                .setDanmakuType(3)
                .build()

        // Timeout in seconds, 30 when the key is absent. A non-numeric value throws here, and
        // fetchSegment turns that into an empty segment.
        val grpcTimeout = ((ConfigManager.config().get("danmaku_grpc_timeout", "30") as String?)?.toLong() ?: 30L)
        val callOptions = CallOptions().withTimeout(grpcTimeout , TimeUnit.SECONDS)

        val moss = DMMoss("IGNORED IN 5.46 AS PLACEHOLDER", 443, callOptions)
        return moss.dmSegMobile(req)
    }

    override suspend fun append(elem: List<IDmMeta>) {
        elem.forEach {
            // Uses the same index formula as fetch. An element whose segment has not been fetched
            // yet is dropped.
            val index = (it.progress / SEGMENT_DURATION).toInt() + 1
            segmentCache[index]?.add(it)
        }
    }

    override val hasMore: Boolean = true

    override suspend fun fetch(position: Long, span: Long): List<IDmMeta> {
        if (position < 0 || position > durationMs) return emptyList()
        try {
            // E.g. position 400000 ms gives 400000 / 360000 = 1, plus 1 gives segment 2, covering
            // minutes 6 to 12.
            val index = (position / SEGMENT_DURATION).toInt() + 1

            // 首次请求该分段
            if (segmentCache[index] == null && (avid != 0L || cid != 0L)) {
                // The inner check stops two callers from both requesting and counting the same
                // segment. When avid and cid are both 0, nothing is requested and the result is
                // empty.
                synchronized(this) {
                    if (segmentCache[index] == null) {
                        segmentCache[index] = fetchSegment(avid, cid, index)
                        productCount += segmentCache[index]?.size ?: 0
                    }
                }
            }

            // 返回指定时间段内的弹幕
            return segmentCache[index]?.takeIf { it.isNotEmpty() }
                    ?.subSet(createSeekMeta(position), createSeekMeta(position + span + 50))
                    ?.toList()
                    ?: emptyList()
        } catch (e: Exception) {
            BLog.e(TAG, "fetch", e)
        }
        return emptyList()
    }

    /**
     * Probe with only progress set, used as the subSet bounds: from position inclusive to position
     * + span + 50 exclusive. E.g. position 10000 and span 2000 return progress 10000 up to just
     * under 12050. The window is taken from one segment only.
     */
    private fun createSeekMeta(startPos: Long): DmMeta = DmMeta(
            0L,
            startPos,
            DmMode.R2L,
            "",
            0,
            0f,
            midHash = "",
    )

    override suspend fun reset() {
    }

    companion object {
        private const val TAG = "DemandDmProvider"
        private const val SEGMENT_DURATION = 6 * 60 * 1000L // 每个分段6分钟
    }
}
