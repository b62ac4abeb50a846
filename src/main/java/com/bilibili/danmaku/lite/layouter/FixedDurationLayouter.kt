/*
 * Places a new danmaku vertically within a band of the display, picking the top position whose
 * summed overlap time with already placed frames is lowest. placeDanmakuSuspend checks that both
 * sizes are valid, then runs solve on the given dispatcher, or inline if the coroutine is already
 * there. solve sorts the existing frames by index and tries as candidates the band's top edge and
 * each frame's bottom edge (index plus height). overlapCost scores each candidate against that
 * same sorted list. A placement is returned only when its cost is zero or less, the config is
 * muted, or the caller forces it.
 */
package com.bilibili.danmaku.lite.layouter

import app.core.AnimatedFrames
import app.core.DanmakuEntry
import app.core.DanmakuMeasurement
import app.core.DanmakuSizes
import app.core.PlayerDisplayInfo
import app.core.TraceCompat2
import com.bilibili.danmaku.lite.data.DmMode
import com.bilibili.danmaku.lite.data.IDmSize
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext

class FixedDurationLayouter(private val dispatcher: CoroutineDispatcher) : DanmakuLayouter2 {

    /**
     * Sorts frames by index ascending, so both solve and overlapCost can stop early once they pass
     * a position.
     */
    class TopOrderComparator : Comparator<AnimatedFrames>  {

        override fun compare(o1: AnimatedFrames, o2: AnimatedFrames): Int {
            return compareValues(o1.index, o2.index)
        }

    }

    override val isEnabled: Boolean
        get() = true

    override suspend fun placeDanmakuSuspend(
        measurement: DanmakuEntry,
        config: PlayerDisplayInfo,
        displaySize: IDmSize,
        caches: Collection<AnimatedFrames>,
        forced: Boolean,
        scaleX: Float,
        now: Long?,
        deltaProgress: Float?
    ): AnimatedFrames? {
        // If either size is invalid, null is returned and no layout is attempted.
        if(DanmakuSizes.isValidSize(measurement) && DanmakuSizes.isValidSize(displaySize)) {
            return if (!dispatcher.isDispatchNeeded(currentCoroutineContext())) {
                solve(measurement, config, displaySize, caches, forced)
            } else {
                withContext(dispatcher) { solve(measurement, config, displaySize, caches, forced) }
            }
        } else {
            return null
        }
    }

    // 依次以已有弹幕的下边缘作为候选顶部，选出重叠代价最小的位置
    private fun solve(
        measurement: DanmakuEntry,
        config: PlayerDisplayInfo,
        displaySize: IDmSize,
        caches: Collection<AnimatedFrames>,
        forced: Boolean
    ): DanmakuMeasurement? {
        TraceCompat2.beginSection("DmFixedDurationLayouter.solve")

        // The band comes from sizeRange fractions, rounding inward; for example, height 1000 and
        // range (0.05, 0.5) give a top of 50 and a bottom of 500.
        val displayTop = ceil(config.sizeRange.first * displaySize.height).toInt()
        val displayBottom = floor(config.sizeRange.second * displaySize.height).toInt()
        val orderedSnapshot = caches.sortedWith(TopOrderComparator())
        var optimalTop = displayTop
        var lowestCost = overlapCost(measurement, config, displaySize, orderedSnapshot, optimalTop)
        var lastTop = displayTop

        for (check in orderedSnapshot) {
            // A zero-cost position is accepted at once, so no further candidates are scored.
            if (lowestCost == 0f) {
                break
            }
            if (check.index < displayTop) {
                continue
            }
            val occupiedBottom = check.index + check.height
            // Stops at the first candidate whose entry would run past the band bottom, and later
            // frames are not tried.
            if (occupiedBottom + measurement.height > displayBottom) {
                break
            }
            // Skips a candidate equal to the previous one, including a frame ending exactly at
            // displayTop, so no position is scored twice in a row.
            if (lastTop == occupiedBottom) {
                continue
            }
            val cost = overlapCost(measurement, config, displaySize, orderedSnapshot, occupiedBottom)
            if (cost < lowestCost) {
                lowestCost = cost
                optimalTop = occupiedBottom
            }
            lastTop = occupiedBottom
        }
        TraceCompat2.endSection()
        // A null result tells the caller that no placement without overlap was found.
        return if (config.isMuted || lowestCost <= 0 || forced) {
            DanmakuMeasurement(
                measurement,
                optimalTop
            )
        } else {
            null
        }
    }

    // 计算放在给定顶部位置时与已有弹幕的重叠时长之和
    private fun overlapCost(
        measurement: DanmakuEntry,
        config: PlayerDisplayInfo,
        displaySize: IDmSize,
        checkList: List<AnimatedFrames>,
        top: Int
    ): Float {
        var overlapTime = 0f
        val bottom = top + measurement.height
        val duration = config.duration
        val selfDuration = measurement.meta.duration?.toFloat() ?: duration.toFloat()
        for (check in checkList) {
            // Frames wholly above the entry are skipped, and the first frame starting at or below
            // its bottom ends the scan, which works because the list is sorted by index.
            if (top >= check.index + check.height) {
                continue
            }
            if (bottom <= check.index) {
                break
            }
            val nowDuration = check.meta.duration?.toFloat() ?: duration.toFloat()
            // Whichever item has the smaller progress counts as the front one; for example,
            // progress 1000 against 1400 gives timeAlign 400, so a front duration of 5000 leaves
            // alignLife 4600.
            val selfPassFront = measurement.meta.progress < check.meta.progress
            val frontWidth = if (selfPassFront) {
                measurement.width
            } else {
                check.width
            }
            val frontDuration = if (selfPassFront) {
                selfDuration
            } else {
                nowDuration
            }
            val behindWidth = if (selfPassFront) {
                check.width
            } else {
                measurement.width
            }
            val behindDuration = if (selfPassFront) {
                nowDuration
            } else {
                selfDuration
            }
            val timeAlign = abs(measurement.meta.progress - check.meta.progress)
            val alignLife = frontDuration - timeAlign
            val overlapDuration = min(alignLife, behindDuration)

            // For non-scrolling modes, the cost is the overlap of the two lifetimes, floored at
            // zero.
            val addCost = if (measurement.meta.mode != DmMode.L2R && measurement.meta.mode != DmMode.R2L) {
                max(0f, overlapDuration)
            } else {
                // Speed here is (display width plus item width) divided by duration. abDiff is the
                // behind item's speed minus the front item's, and minGap is the gap between the
                // two when the behind item starts, which is negative if they already overlap. The
                // branches score how long they overlap, and pairs that never meet add nothing.
                val abDiff = (displaySize.width + behindWidth) / behindDuration - (displaySize.width + frontWidth) / frontDuration
                val minGap = (displaySize.width + frontWidth) / frontDuration * timeAlign - frontWidth
                if (abDiff < 0 && minGap < 0) {
                    min(overlapDuration, minGap / abDiff)
                } else if (abDiff > 0 && minGap >= 0) {
                    max(0f, alignLife - minGap / abDiff)
                } else if (abDiff > 0 && minGap < 0) {
                    min(overlapDuration, (frontWidth + behindWidth + minGap) / abDiff)
                } else if (abDiff == 0f && minGap < 0) {
                    overlapDuration
                } else {
                    continue
                }
            }
            overlapTime += addCost
        }
        return overlapTime
    }

}
