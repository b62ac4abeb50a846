/*
 * Picks a thumbnail size for an image from a fixed table of preset sizes grouped by aspect ratio.
 * adjust buckets the width-to-height ratio and maps the bucket to an exact ratio.
 * findThumbnailSize then scans that ratio's presets, smallest first, for the first one whose width
 * covers the origin width once widened halfway toward the next preset. The step then moves the
 * pick up or down within the group, and the result is logged and returned.
 */
package app.core

import android.graphics.Point
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.bean.IThumbnailSizeController
import kotlin.math.abs

class DefaultThumbnailSizeController : IThumbnailSizeController {
    override fun adjust(param: IThumbnailSizeController.Param): Point {
        val width = param.width
        val height = param.height
        val quality = param.step
        val origin = Point(width, height)
        // Non-positive sizes come back unchanged, which also keeps the ratio below finite.
        if (width <= 0 || height <= 0) {
            return origin
        }

        val ratio = width.toFloat() / height
        // Each bound lies between two adjacent preset ratios; 1920x1080 gives 1.78, which is above
        // 1.69 and at most 2.24, so it falls in case 8.
        val ratioCase = when {
            ratio <= 0.875 -> 4
            ratio <= 1.15 -> 5
            ratio <= 1.45 -> 7
            ratio <= 1.69 -> 3
            ratio <= 2.24 -> 8
            ratio <= 3.05 -> 6
            ratio <= 4.1 -> 2
            ratio > 4.1 -> 1
            else -> 0
        }
        // Each value must equal, within 0.01, the aspect of the presets in the same-numbered
        // group, e.g. 4.8 = 672/140, or matchesRatio finds nothing.
        val indexRatio = when (ratioCase) {
            1 -> 1f * 480 / 100
            2 -> 1f * 340 / 100
            3 -> 1f * 160 / 100
            4 -> 75f / 100
            5 -> 1f
            6 -> 1f * 270 / 100;
            7 -> 1f * 130 / 100
            8 -> 1f * 16 / 9
            else -> throw IllegalArgumentException("Unknown ratio")
        }

        val point = findThumbnailSize(origin, indexRatio, quality)
        ImageLogger.log(
            tag(),
            "origin width=${origin.x}, origin height=${origin.y}, ratio=$indexRatio, step=$quality, thumb width=${point.x}, thumb height=${point.y}"
        )
        return point
    }

    override fun tag(): String {
        return "DefaultThumbnailUrlTransformation"
    }

    private fun findThumbnailSize(originPoint: Point, indexRatio: Float, step: Int): Point {
        if (indexRatio < 0.01f) {
            return originPoint
        }
        // Step 0 counts as shrinking by zero, so it keeps the covering preset.
        val shouldShrink = step <= 0
        val stepAbs = abs(step)
        val len = presets.size
        // Falls back to the last preset of the same ratio when the origin is wider than all of them
        var lastMatched = originPoint
        for (i in 0 until len) {
            val preStep = presets[i]
            if (matchesRatio(indexRatio, preStep)) {
                val thumbPoint = preStep.point
                lastMatched = thumbPoint
                // For a 300x300 origin the 270 preset's bound is 270 + (360 - 270) / 2 = 315, so
                // it matches at position 4: step 1 gives 360x360, step 0 keeps 270x270, and step
                // -1 gives 180x180.
                val adjustWidth = adjustToNext(i, indexRatio, thumbPoint.x)
                if (originPoint.x <= adjustWidth) {
                    var p = if (shouldShrink) {
                        // Shrinking stops at position 1 and growing stops at length, which keeps p
                        // inside the group.
                        if (preStep.currentP > stepAbs) {
                            preStep.currentP - stepAbs
                        } else {
                            1
                        }
                    } else {
                        val nextStep = preStep.currentP + stepAbs
                        if (nextStep <= preStep.length) {
                            nextStep
                        } else {
                            preStep.length
                        }
                    }
                    // Searched by group number, position and length rather than by float ratio;
                    // null falls back to the covering preset.
                    val pre = findExactPoint(preStep.ratio, p, preStep.length)
                    return pre ?: preStep.point
                }
            }
        }
        // Origins wider than every bound get the group's largest preset with no step applied; if
        // no preset matches at all, the origin size is returned.
        return lastMatched
    }

    private fun findExactPoint(ratio: Int, currentP: Int, length: Int): Point? {
        for (pre in presets) {
            if (pre.ratio == ratio && pre.currentP == currentP && pre.length == length) {
                return pre.point
            }
        }
        return null
    }

    /**
     * Gives the midpoint between this width and the next preset's when that one is in the same
     * ratio group, otherwise the width itself; integer division makes 90 and 135 give 112.
     */
    private fun adjustToNext(index: Int, indexRatio: Float, width: Int): Int {
        var adjustWidth = width
        val next = index + 1
        if (next < presets.size) {
            val nextPre = presets[next]
            if (matchesRatio(indexRatio, nextPre)) {
                adjustWidth += (nextPre.point.x - adjustWidth) / 2
            }
        }
        return adjustWidth
    }

    private fun matchesRatio(ratio: Float, precisePoint: PrePoint): Boolean {
        val point = precisePoint.point
        return abs(point.x * 1.0f / point.y - ratio) < 0.01f
    }

    companion object {
        /**
         * Each group is contiguous and ascending, which the scan and adjustToNext rely on; each
         * entry holds a size, the group number matching ratioCase, its 1-based position and the
         * group size.
         */
        private val presets = ArrayList<PrePoint>().apply {
            add(PrePoint(Point(90, 90), 5, 1, 5))
            add(PrePoint(Point(135, 135), 5, 2, 5))
            add(PrePoint(Point(180, 180), 5, 3, 5))
            add(PrePoint(Point(270, 270), 5, 4, 5))
            add(PrePoint(Point(360, 360), 5, 5, 5))

            add(PrePoint(Point(84, 112), 4, 1, 5))
            add(PrePoint(Point(126, 168), 4, 2, 5))
            add(PrePoint(Point(210, 280), 4, 3, 5))
            add(PrePoint(Point(336, 448), 4, 4, 5))
            add(PrePoint(Point(504, 672), 4, 5, 5))

            add(PrePoint(Point(80, 50), 3, 1, 9))
            add(PrePoint(Point(120, 75), 3, 2, 9))
            add(PrePoint(Point(160, 100), 3, 3, 9))
            add(PrePoint(Point(200, 125), 3, 4, 9))
            add(PrePoint(Point(320, 200), 3, 5, 9))
            add(PrePoint(Point(480, 300), 3, 6, 9))
            add(PrePoint(Point(640, 400), 3, 7, 9))
            add(PrePoint(Point(960, 600), 3, 8, 9))
            add(PrePoint(Point(1920, 1200), 3, 9, 9))

            add(PrePoint(Point(360, 106), 2, 1, 5))
            add(PrePoint(Point(540, 159), 2, 2, 5))
            add(PrePoint(Point(720, 212), 2, 3, 5))
            add(PrePoint(Point(1080, 318), 2, 4, 5))
            add(PrePoint(Point(1440, 424), 2, 5, 5))

            add(PrePoint(Point(672, 140), 1, 1, 2))
            add(PrePoint(Point(1344, 280), 1, 2, 2))

            add(PrePoint(Point(270, 100), 6, 1, 4))
            add(PrePoint(Point(540, 200), 6, 2, 4))
            add(PrePoint(Point(720, 267), 6, 3, 4))
            add(PrePoint(Point(1080, 400), 6, 4, 4))

            add(PrePoint(Point(130, 100), 7, 1, 3))
            add(PrePoint(Point(260, 200), 7, 2, 3))
            add(PrePoint(Point(390, 300), 7, 3, 3))

            add(PrePoint(Point(160, 90), 8, 1, 4))
            add(PrePoint(Point(320, 180), 8, 2, 4))
            add(PrePoint(Point(480, 270), 8, 3, 4))
            add(PrePoint(Point(640, 360), 8, 4, 4))
        }
    }

    private data class PrePoint(
        val point: Point,
        val ratio: Int,
        val currentP: Int,
        val length: Int
    )
}
