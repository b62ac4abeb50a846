package com.galrator.tv.yst.player.utils

import java.util.Locale

/**
 * Formats player times given in milliseconds. A negative time formats as "".
 */
object TimeFormater {

    /** "mm:ss", minutes counting past 59 (e.g. 75:03). */
    @JvmStatic
    fun formatTime(timeMs: Long): String {
        if (timeMs < 0) return ""
        val seconds = timeMs / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    /** "hh:mm:ss" from one hour on, "mm:ss" below. */
    @JvmStatic
    fun formatTimeWithHour(timeMs: Long): String {
        if (timeMs < 0) return ""
        val seconds = timeMs / 1000
        val hours = seconds / 3600
        return if (hours > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60)
        } else {
            String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
        }
    }
}
