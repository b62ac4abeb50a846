package com.bilibili.danmaku.lite.layouter

import app.core.AnimatedFrames
import app.core.Anchor
import app.core.DanmakuEntry
import app.core.DanmakuMeasurement
import com.bilibili.danmaku.lite.data.DmMode
import com.bilibili.danmaku.lite.data.IDmSize

/**
 * Per mode, keeps one positioned item for each line: the one reaching furthest right for R2L,
 * the leftmost one for L2R and the first one for TOP/BOTTOM, ordered by line.
 */
internal fun Collection<AnimatedFrames>.selectLeadingPerMode(displaySize: IDmSize): Map<DmMode, List<Anchor>> {
    // Only items with scale2 set are kept, and each mode's list is then split by line index.
    return filter { it.scale2 != null }.groupBy { it.meta.mode }
        .mapValues { (mode, list) ->
            list.groupBy { it.index }.values.mapNotNull { preList ->
                when (mode) {
                    DmMode.R2L -> preList.maxByOrNull { (it.scale2 ?: displaySize.width.toFloat()) + it.width }?.let { item ->
                        item.scale2?.let { Anchor(it, item) }
                    }

                    DmMode.L2R -> preList.minByOrNull { it.scale2 ?: -it.width.toFloat() }?.let { item ->
                        item.scale2?.let { Anchor(it, item) }
                    }

                    // TOP and BOTTOM anchors always carry offset 0, so only whether a line is
                    // taken matters.
                    DmMode.TOP, DmMode.BOTTOM -> preList.firstOrNull()?.let {
                        Anchor(0f, it)
                    }

                    else -> null
                }
            }.sortedBy { it.layoutRef.index }
        }
}

/**
 * Returns one anchor per line slot from [minY] down to the lowest line that still fits, reusing the
 * furthest existing anchor of a slot or creating a new one at the entry's start position.
 */
internal fun List<Anchor>.layoutBand(
    minY: Int,
    maxY: Int,
    displaySize: IDmSize,
    measurement: DanmakuEntry
): List<Anchor> {
    val height = measurement.height
    // The loop below needs a positive step, so an entry with no height leaves the anchors
    // unchanged.
    if (height <= 0) {
        return this
    }
    // With minY 0, maxY 100 and height 30, bandBottom is 70 and the slots are 0, 30 and 60. If the
    // entry is taller than the band, one slot at minY remains.
    val bandBottom = (maxY - height).coerceAtLeast(minY)

    val oldLeadings = this
        .filter { minY <= it.layoutRef.index && it.layoutRef.index <= bandBottom }
        .groupBy { it.layoutRef.index }
        .mapValues { it.value.maxByOrNull { layout -> layout.anchorOffset }!! }

    val x = when (measurement.meta.mode) {
        DmMode.R2L -> displaySize.width.toFloat()
        DmMode.L2R -> -measurement.width.toFloat()
        else -> (displaySize.width - measurement.width) / 2f
    }
    val newItems = buildList {
        // An existing anchor is reused only if its index lies exactly on a step of height from
        // minY.
        for (y in minY..bandBottom step height) {
            add(oldLeadings[y] ?: Anchor(x, DanmakuMeasurement(measurement, y, x)))
        }
    }
    return newItems
}
