/*
 * Converts between millisecond and nanosecond counts with clamping, and defines the REMOVED_TASK
 * and CLOSED_EMPTY marker values.
 */
@file:JvmName("ChannelSymbols")

package app.core

fun millisToNanos(timeMillis: Long): Long {
    // Zero and negative inputs both give 0.
    return if (timeMillis <= 0) {
        0
    } else if (timeMillis >= Long.MAX_VALUE / 1_000_000L) {
        Long.MAX_VALUE // Long overflow
    } else {
        timeMillis * 1_000_000L
    }
}

/**
 * Integer division truncates toward zero, so 1_999_999 ns gives 1 ms.
 */
fun nanosToMillis(timeNanos: Long): Long {
    return timeNanos / 1_000_000L
}

val REMOVED_TASK = MarkerValue("REMOVED_TASK")

val CLOSED_EMPTY = MarkerValue("CLOSED_EMPTY")
