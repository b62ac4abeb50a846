package com.galrator.tv.yst.player.utils

/**
 * The target time, in seconds, of one key-driven seek sequence: [startWith] sets where it starts,
 * each [getTime] moves it one step of [interval] seconds forward or back (kept inside 0 and the
 * duration), and [end] closes the sequence. Preview (thumbnail) and direct seeks step alike.
 */
object SeekTimeUtils {

    private var startTime = 0
    private var currentTime = 0

    @JvmStatic
    @Synchronized
    fun startWith(startSec: Int) {
        startTime = maxOf(startSec, 0)
        currentTime = startTime
    }

    @JvmStatic
    @Synchronized
    fun getStartTime(): Int = startTime

    /** Moves the target one step and returns it; [durationMs] of 0 or less sets no upper bound. */
    @JvmStatic
    @Synchronized
    fun getTime(forward: Boolean, preview: Boolean, interval: Int, durationMs: Int): Int {
        val next = if (forward) currentTime + interval else currentTime - interval
        val maxSec = if (durationMs > 0) durationMs / 1000 else Int.MAX_VALUE
        currentTime = next.coerceIn(0, maxSec)
        return currentTime
    }

    /** One step of the default 10 seconds. */
    @JvmStatic
    fun getTime(forward: Boolean, preview: Boolean, durationMs: Int): Int =
        getTime(forward, preview, 10, durationMs)

    /** The next sequence starts from the last target until [startWith] sets a new start. */
    @JvmStatic
    @Synchronized
    fun end() {
        startTime = currentTime
    }
}
