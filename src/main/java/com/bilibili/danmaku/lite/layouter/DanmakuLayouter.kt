/*
 * Places one danmaku entry on screen by choosing a lane (y) and a starting x, or returns null when
 * nothing fits or the entry is too old. The public entry points check sizes, record the wall-clock
 * time, and call layoutForMode. layoutForMode groups the cached frames by mode and sends scrolling
 * modes (R2L, L2R) to the scrolling placers and TOP/BOTTOM to the fixed placer. The scrolling
 * placers walk the candidate lanes from layoutBand, keep lanes that lie fully inside the vertical
 * band, and take the first lane where a gap behind the leading entry can be computed. The only
 * mutable state is a per-lane counter that labels R2L results.
 */
package com.bilibili.danmaku.lite.layouter

import app.core.AnimatedFrames
import app.core.Anchor
import app.core.Candidate
import app.core.DanmakuEntry
import app.core.DanmakuMeasurement
import app.core.DanmakuMath
import app.core.PlayerDisplayInfo
import app.core.isValidSize
import com.bilibili.danmaku.lite.data.DmMode
import com.bilibili.danmaku.lite.data.IDmSize
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext

/**
 * The dispatcher is used only by placeDanmakuSuspend. The synchronous placeDanmaku runs on
 * whatever thread calls it.
 */
class DanmakuLayouter(
    private val dispatcher: CoroutineDispatcher
) : DanmakuLayouter2 {
    /**
     * Keys have the form "<mode>-<lane y>", for example "R2L-80", and values count the R2L
     * placements made in that lane. Nothing in this class removes entries, so the counts keep
     * growing for as long as the layouter lives.
     */
    private var sequenceCounters = mutableMapOf<String, Int>()
    /**
     * Only the anchors of the entry's own mode are passed on, so scrolling and fixed entries never
     * block each other. Any mode other than the four handled gives null.
     */
    private fun layoutForMode(
        measurement: DanmakuEntry,
        config: PlayerDisplayInfo,
        size: IDmSize,
        caches: Collection<AnimatedFrames>,
        forced: Boolean,
        progress: Long,
        realCurrentTime: Long,
        rate: Float,
        targetFps: Float?,
    ): AnimatedFrames? =
        caches.selectLeadingPerMode(size).let { leadingPerMode ->
            val leadings = leadingPerMode[measurement.meta.mode].orEmpty()
            // Scrolling speed uses the config duration. The expiry checks use the entry's own
            // meta.duration when it is set.
            val duration = config.duration
            when (measurement.meta.mode) {
                DmMode.R2L -> layoutR2L(
                    leadings,
                    measurement,
                    config,
                    size,
                    forced,
                    progress,
                    realCurrentTime,
                    rate, targetFps, duration,
                )
                DmMode.L2R -> layoutL2R(
                    leadings,
                    measurement,
                    config,
                    size,
                    forced,
                    progress,
                    realCurrentTime,
                    rate, targetFps, duration,
                )
                // TOP and BOTTOM go through the same path. layoutFixed checks the mode again
                // before placing.
                DmMode.TOP,
                DmMode.BOTTOM,
                    -> layoutFixed(measurement, config, size, forced, progress, realCurrentTime,
                    leadings
                )
                else -> null
            }
        }
    private fun layoutL2R(
        leadings: List<Anchor>,
        measurement: DanmakuEntry,
        config: PlayerDisplayInfo,
        size: IDmSize,
        forced: Boolean,
        progress: Long,
        realCurrentTime: Long,
        rate: Float,
        targetFps: Float?,
        duration: Long
    ): AnimatedFrames? =
        run {
            // Example: duration 9000, progress 5000, meta.progress 1500 gives 3500 elapsed, which
            // is more than 3000, so the entry is dropped unless forced is true.
            if (!forced && isExpired(measurement, config, progress, realCurrentTime)) return null
            // The band comes from config.sizeRange as fractions of the height. Example: (0.0, 0.5)
            // with height 721 gives minY 0 and maxY floor(360.5) = 360.
            val minY = ceil(config.sizeRange.first.toFloat() * size.height).toInt()
            val maxY = floor(config.sizeRange.second.toFloat() * size.height).toInt()
            placeL2R(leadings, measurement, size, minY, maxY, rate, targetFps, duration)
        }
    private fun layoutR2L(
        leadings: List<Anchor>,
        measurement: DanmakuEntry,
        config: PlayerDisplayInfo,
        size: IDmSize,
        forced: Boolean,
        progress: Long,
        realCurrentTime: Long,
        rate: Float,
        targetFps: Float?,
        duration: Long
    ): AnimatedFrames? =
        run {
            if (!forced && isExpired(measurement, config, progress, realCurrentTime)) return null
            val minY = ceil(config.sizeRange.first.toFloat() * size.height).toInt()
            val maxY = floor(config.sizeRange.second.toFloat() * size.height).toInt()
            placeR2LBySortedLeadings(leadings, measurement, size, minY, maxY, rate, targetFps, duration)
        }
    private fun layoutFixed(
        measurement: DanmakuEntry,
        config: PlayerDisplayInfo,
        size: IDmSize,
        forced: Boolean,
        progress: Long,
        realCurrentTime: Long,
        leadings: List<Anchor>
    ): AnimatedFrames? =
        run {
            // This is the same one-third rule as isExpired, written inline with an explicit Float
            // cast. forced skips it.
            if (!forced &&
                (System.currentTimeMillis() - realCurrentTime +
                        (progress - measurement.meta.progress)).toFloat() > (measurement.meta.duration
                    ?: config.duration) / 3f
            ) {
                return null
            }
            val minY = ceil(config.sizeRange.first.toFloat() * size.height).toInt()
            val maxY = floor(config.sizeRange.second.toFloat() * size.height).toInt()
            when (measurement.meta.mode) {
                DmMode.TOP,
                DmMode.BOTTOM,
                    -> {
                    placeFixed(
                        measurement,
                        leadings,
                        minY,
                        maxY,
                        size.width, )
                }
                else -> null
            }
        }
    // 已显示时长超过弹幕时长的三分之一则视为过期
    private fun isExpired(measurement: DanmakuEntry, config: PlayerDisplayInfo, progress: Long, realCurrentTime: Long) =
        System.currentTimeMillis() - realCurrentTime +
                (progress - measurement.meta.progress) > (measurement.meta.duration
            ?: config.duration) / 3f

    /**
     * Gives a start x to the left of the screen and a per-frame step. The first lane that passes
     * containment and gets a non-null offset wins, so the order of layoutBand's results sets the
     * lane priority.
     */
    private fun placeL2R(sortedLeadings: List<Anchor>,
                         measurement: DanmakuEntry,
                         size: IDmSize,
                         lowerBoundInclusive: Int,
                         upperBoundInclusive: Int,
                         rate: Float, targetFps: Float?, duration: Long): AnimatedFrames?{
        // The sequence is lazy. computeL2ROffset runs only until the first lane succeeds.
        val selected = sortedLeadings.layoutBand(lowerBoundInclusive, upperBoundInclusive, size, measurement)
            .asSequence()
            .map { (offset, layout) -> Anchor(offset, layout) }
            .filter { isVerticallyOverlapping(it.layoutRef, lowerBoundInclusive, upperBoundInclusive) }
            .mapNotNull { leading ->
                computeL2ROffset(leading, measurement, size, rate, targetFps, duration = duration)?.let {
                    Candidate(leading, it)
                }
            }
            .firstOrNull()
        // x is minus the entry width, minus the offset. The entry starts fully off the left edge
        // and is held back by the computed gap. scaleX starts equal to x.
        return selected?.let { (leading, offset) ->
            val x = -measurement.width.toFloat() - offset
            DanmakuMeasurement(
                measurement = measurement,
                y = leading.layoutRef.index,
                x = x,
                scaleX = x,
                step = DanmakuMath.scrollSpeed(measurement, size, rate, targetFps, duration),
                lastPlayFrameCount = 0,
            )
        }
    }

    private fun placeR2LBySortedLeadings(
        sortedLeadings: List<Anchor>,
        measurement: DanmakuEntry,
        size: IDmSize,
        lowerBoundInclusive: Int,
        upperBoundInclusive: Int,
        rate: Float,
        targetFps: Float?,
        duration: Long,
    ): AnimatedFrames? {
        // This follows the same lane search as placeL2R, but uses the right-to-left gap formula.
        val selected = sortedLeadings.layoutBand(lowerBoundInclusive, upperBoundInclusive, size, measurement)
            .asSequence()
            .map { (offset, layout) -> Anchor(offset, layout) }
            .filter { isVerticallyOverlapping(it.layoutRef, lowerBoundInclusive, upperBoundInclusive) }
            .mapNotNull { leading ->
                computeR2LOffset(leading, measurement, size, rate, targetFps, duration = duration)?.let {
                    Candidate(leading, it)
                }
            }
            .firstOrNull()
        // x = width + offset, so the entry starts past the right edge. Example: width 1000 and
        // offset 180 give x 1180.
        return selected?.let { (leading, offset) ->
            val x = size.width + offset
            val index = leading.layoutRef.index
            // 同一条弹幕不作为前车引用
            val previous = if (leading.layoutRef.meta.id == measurement.meta.id) null else leading.layoutRef
            // The label counts placements per lane. Example: the third R2L entry placed at y 80
            // gets "80-2".
            val counterKey = "${measurement.meta.mode}-$index"
            val count = sequenceCounters.getOrPut(counterKey) { 0 }
            sequenceCounters[counterKey] = count + 1
            DanmakuMeasurement(
                measurement = measurement,
                y = index,
                x = x,
                scaleX = x,
                step = DanmakuMath.scrollSpeed(measurement, size, rate, targetFps, duration),
                lastPlayFrameCount = 0,
                frameCount = previous?.frameCount ?: 0,
                label = "$index-$count",
                reference = WeakReference(previous),
            )
        }
    }

    /**
     * Fixed entries are centered horizontally and stacked downward inside [lowerBoundInclusive,
     * upperBoundInclusive]. This applies to both TOP and BOTTOM.
     */
    private fun placeFixed(measurement: DanmakuEntry,
                           sortedLeadings: List<Anchor>,
                           lowerBoundInclusive: Int,
                           upperBoundInclusive: Int,
                           containerWidth: Int
    ): DanmakuMeasurement?{
        // With no fixed entries on screen, the entry goes at the top of the band. Example:
        // container 1080 and width 200 give x 440.
        if (sortedLeadings.isEmpty()) {
            return DanmakuMeasurement(
                measurement = measurement,
                y = lowerBoundInclusive,
                x = ((containerWidth - measurement.width).toFloat() / 2),
            )
        }

        // 放在现有弹幕中最低的底边之下
        val candidate = sortedLeadings.maxOf { it.layoutRef.index + it.layoutRef.height }
        // Example: anchors at y 0 and y 40, each 40 tall, give candidate 80. A 40-tall entry ends
        // at 120, which is within a maxY of 360, so it is placed at y 80. A maxY of 100 would
        // reject it.
        if ((candidate + measurement.height) > upperBoundInclusive) {
            return null
        }
        return DanmakuMeasurement(
            measurement = measurement,
            y = candidate,
            x = ((containerWidth - measurement.width).toFloat() / 2),
        )
    }

    /**
     * Returns how far (in pixels) the new entry must start behind the leading entry so it does not
     * catch it before the leader leaves. Returns null if the speed is zero or the gap is wider
     * than the container.
     */
    private fun computeL2ROffset(
        canvasLayoutInfo: Anchor,
        measurement: DanmakuEntry,
        size: IDmSize,
        rate: Float,
        targetFps: Float?,
        bufferPadding: Float = 36f,
        duration: Long
    ): Float? {
        val (offset, layMeMeasure) = canvasLayoutInfo
        // When the leading anchor is this same entry, the offset is 0, so the entry keeps its lane
        // with no extra shift.
        if (canvasLayoutInfo.layoutRef.meta.id == measurement.meta.id) return 0f
        var speed = DanmakuMath.scrollSpeed(layMeMeasure, size, rate, targetFps, duration)
        var currentMeasureSpeed = DanmakuMath.scrollSpeed(measurement, size, rate, targetFps, duration)
        // Guard against zero speed
        if (currentMeasureSpeed <= 0f || speed <= 0f) {
            return null
        }
        // The speed difference is multiplied by the frames the leader needs to cross the rest of
        // the container. Example: width 1000, offset 100, leader speed 3, new speed 5 gives
        // ceil(900/3) = 300 frames and 600 px. Then 100 - 36 - 600 = -536, which gives a required
        // offset of 536.
        val containerWidth = size.width.toFloat()
        // 速度差 * 旧弹幕剩余帧数: NewTrack 比 OldTrack 多出来的距离（可能是负数）。
        // maxOf(..., 0f): 只关心 NewTrack "跑得更快" 的情况。
        val distanceContribution = max((currentMeasureSpeed - speed) * ceil((containerWidth - offset) / speed).toLong(), 0f)
        // NewTrack 必须退让的像素距离
        var offsetXRequired :Float = abs(min(offset - bufferPadding - distanceContribution, 0f))
        // 超出容器宽度, 丢弃
        if(offsetXRequired > containerWidth){
            return null
        }
        // Rounds up to whole steps of the new entry, so its x stays on the frame grid. Example:
        // 536 with step 5 becomes 108 × 5 = 540.
        if (offsetXRequired % currentMeasureSpeed != 0f) {
            offsetXRequired = ceil(offsetXRequired / currentMeasureSpeed ) * currentMeasureSpeed
        }
        return offsetXRequired

    }

    /**
     * Same idea for right-to-left. The new entry must start far enough right that it stays buffer
     * pixels behind the leader's trailing edge until the leader reaches x 0.
     */
    private fun computeR2LOffset(
        canvasLayoutInfo: Anchor,
        measurement: DanmakuEntry,
        size: IDmSize,
        rate: Float,
        targetFps: Float?,
        bufferPadding: Float = 36f,
        duration: Long
    ): Float? {
        val (offset, layMeMeasure) = canvasLayoutInfo
        if (canvasLayoutInfo.layoutRef.meta.id == measurement.meta.id) return 0f

        var speed = DanmakuMath.scrollSpeed(layMeMeasure, size, rate, targetFps, duration)
        var currentMeasureSpeed = DanmakuMath.scrollSpeed(measurement, size, rate, targetFps, duration)
        // Guard against zero speed
        if (currentMeasureSpeed <= 0f || speed <= 0f) {
            return null
        }
        // Example: width 1000, offset 800, leader width 150 give a trailing edge at 950. With
        // speeds 5 and 6, ceil(950/5) = 190 frames adds 190 px. Then 950 + 36 + 190 - 1000 = 176.
        val containerWidth = size.width.toFloat()
        // 旧弹幕的右边缘
        val trailingEdge = offset + layMeMeasure.width
        var roundedOffsetXRequired :Float = max(
            trailingEdge + bufferPadding +
                    max((currentMeasureSpeed - speed) * ceil(trailingEdge / speed).toLong(), 0f) -
                    containerWidth,
            0f
        )
        // 超出容器宽度, 丢弃
        if(roundedOffsetXRequired > containerWidth){
            return null
        }
        // 176 is not a multiple of the step 6, so it is rounded up to 30 × 6 = 180.
        if (roundedOffsetXRequired % currentMeasureSpeed != 0f) {
            roundedOffsetXRequired = ceil(roundedOffsetXRequired / currentMeasureSpeed ) * currentMeasureSpeed
        }
        return roundedOffsetXRequired
    }

    // 弹幕是否完全位于 [lowerBoundInclusive, upperBoundInclusive] 区间内
    private fun isVerticallyOverlapping(
        layout: AnimatedFrames,
        lowerBoundInclusive: Int,
        upperBoundInclusive: Int,
    ): Boolean {
        // Example: band 0..360 with an anchor at y 340, 40 tall, gives a bottom of 380, so that
        // lane is skipped.
        val bottom = layout.index + layout.height
        return layout.index >= lowerBoundInclusive && bottom <= upperBoundInclusive
    }

    /**
     * Entries or displays that fail isValidSize return null before any layout. A null progress is
     * treated as 0.
     */
    override fun placeDanmaku(
        measurement: DanmakuEntry,
        config: PlayerDisplayInfo,
        displaySize: IDmSize,
        caches: Collection<AnimatedFrames>,
        forced: Boolean,
        rate: Float,
        progress: Long?,
        targetFps: Float?
    ): AnimatedFrames? {
        if (!measurement.isValidSize() || !displaySize.isValidSize()) return null
        // The time is captured here, so the time spent in the layout adds to the elapsed time in
        // the expiry checks.
        val realCurrentTime = System.currentTimeMillis()
        return layoutForMode(
            measurement,
            config,
            displaySize,
            caches,
            forced,
            progress ?: 0L,
            realCurrentTime,
            rate,
            targetFps
        )
    }

    override suspend fun placeDanmakuSuspend(
        measurement: DanmakuEntry,
        config: PlayerDisplayInfo,
        displaySize: IDmSize,
        caches: Collection<AnimatedFrames>,
        forced: Boolean,
        rate: Float,
        progress: Long?,
        targetFps: Float?
    ): AnimatedFrames? {
        if (!measurement.isValidSize() || !displaySize.isValidSize()) return null
        val realCurrentTime = System.currentTimeMillis()
        // When already running on a context the dispatcher accepts, layout runs inline and avoids
        // a context switch.
        if (!dispatcher.isDispatchNeeded(currentCoroutineContext())) {
            return layoutForMode(
                measurement,
                config,
                displaySize,
                caches,
                forced,
                progress ?: 0L,
                realCurrentTime,
                rate,
                targetFps,
            )
        }
        // realCurrentTime is taken before switching, so time spent waiting for the dispatcher
        // counts toward the one-third expiry limit.
        return withContext(dispatcher) {
            layoutForMode(
                measurement,
                config,
                displaySize,
                caches,
                forced,
                progress ?: 0L,
                realCurrentTime,
                rate,
                targetFps,
            )
        }
    }

    /**
     * As written, this always returns false.
     */
    override val isEnabled: Boolean
        get() = false
}
