/*
 * Places a danmaku item on screen and decides whether it is showing or gone. computePosition
 * either steps the stored x by one frame's distance or derives x from elapsed time, and it records
 * that choice in meta.strictFollowProgress. isActive and hasPassed read that flag: stepped items
 * are judged by their stored x (scale2), and the others by start time plus duration.
 */
package app.core

import com.bilibili.danmaku.lite.data.DmMode
import com.bilibili.danmaku.lite.data.IDmSize

fun AnimatedFrames.computePosition(
    currentTime: Long,
    defaultDurationMs: Long,
    screenSize: IDmSize,
    startSpeed: Float,
    speedFactor: Float?,
    shouldStep: Boolean
): DanmakuPosition {
    // Set before any other step so the later isActive and hasPassed calls judge this item in the
    // same mode it was placed in.
    meta.strictFollowProgress = !shouldStep
    if (shouldStep) {
        advance(
            size = screenSize,
            startSpeed = startSpeed,
            speedFactor = speedFactor,
            defaultDurationMs = defaultDurationMs
        )
    }
    // The delay is stamped with wall-clock time on the first call only.
    if (delay == null) {
        setDelay(System.currentTimeMillis())
    }

    // A stored x position wins; otherwise x is derived from the elapsed share of the duration.
    val x = scale2 ?: when (meta.mode) {
        // For a 1000-wide screen, a 200-wide item, a 4000 ms duration and 2000 ms elapsed, x =
        // 1000 + (-1200 × 0.5) = 400. It runs from the right edge until it is fully off the left.
        DmMode.R2L -> {
            screenSize.width.toFloat() +
                (-width - screenSize.width).toFloat() *
                ((currentTime - meta.progress).toFloat() /
                    (meta.duration ?: defaultDurationMs).toFloat())
        }
        // With the same numbers, x = -200 + 1200 × 0.5 = 400, moving from just off the left edge
        // to the right.
        DmMode.L2R -> {
            (-width).toFloat() +
                (screenSize.width + width).toFloat() *
                ((currentTime - meta.progress).toFloat() /
                    (meta.duration ?: defaultDurationMs).toFloat())
        }
        else -> (screenSize.width - width).toFloat() / 2.0f
    }
    // For BOTTOM items, the index counts up from the bottom edge: screen height 1080, index 30 and
    // item height 40 give y = 1010.
    val y = if (meta.mode == DmMode.BOTTOM) {
        screenSize.height - index - height
    } else {
        index
    }
    return DanmakuPosition(x, y.toFloat())
}

fun AnimatedFrames.isActive(
    currentTime: Long,
    defaultDurationMs: Long,
    screenSize: IDmSize
): Boolean {
    if (!meta.strictFollowProgress) {
        val started = progress <= currentTime
        val notEnded = started && progress + (meta.duration ?: defaultDurationMs) > currentTime
        // Scrolling items with a known x are judged by their screen position only.
        return when (meta.mode) {
            // A right-to-left item stays active while its right edge (x + width) is past 0.
            DmMode.R2L -> scale2?.let { it + width > 0 } ?: notEnded
            DmMode.L2R -> scale2?.let { it < screenSize.width } ?: notEnded
            else -> notEnded
        }
    }
    // At exactly start + duration, this returns false and so does hasPassed, because both
    // comparisons are strict.
    if (progress > currentTime) return false
    return progress + (meta.duration ?: defaultDurationMs) > currentTime
}

fun AnimatedFrames.hasPassed(
    currentTime: Long,
    defaultDurationMs: Long,
    screenSize: IDmSize
): Boolean {
    if (!meta.strictFollowProgress) {
        val ended = progress + (meta.duration ?: defaultDurationMs) < currentTime
        return when (meta.mode) {
            // Each stored-x test here is the exact negation of the matching test in isActive.
            DmMode.R2L -> scale2?.let { !(it + width > 0) } ?: ended
            DmMode.L2R -> scale2?.let { !(it < screenSize.width) } ?: ended
            else -> ended
        }
    }
    return progress + (meta.duration ?: defaultDurationMs) < currentTime
}

fun AnimatedFrames.isOnScreen(screenSize: IDmSize): Boolean {
    // An item that has never been placed has no x and counts as off screen.
    val left = scale2 ?: return false
    val right = left + width
    val top = index
    val bottom = index + height
    return right > 0 && left < screenSize.width && bottom > 0 && top < screenSize.height
}

private fun AnimatedFrames.advance(
    size: IDmSize,
    startSpeed: Float,
    speedFactor: Float?,
    defaultDurationMs: Long
) {
    // Each step bumps the frame counter before moving.
    setFrameIndex(frameCount + 1)
    val nextX = when (meta.mode) {
        // With no stored x, the step starts from the right edge; each call then subtracts
        // DanmakuMath.stepDistance.
        DmMode.R2L -> {
            (scale2 ?: size.width.toFloat()) -
                DanmakuMath.stepDistance(this, size, startSpeed, speedFactor, defaultDurationMs)
        }
        DmMode.L2R -> {
            (scale2 ?: (-width).toFloat()) +
                DanmakuMath.stepDistance(this, size, startSpeed, speedFactor, defaultDurationMs)
        }
        else -> (size.width - width).toFloat() / 2.0f
    }
    setScale(nextX)
}
