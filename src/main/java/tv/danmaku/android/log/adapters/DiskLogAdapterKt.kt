/*
 * Helpers for the disk log: they turn an android.util.Log priority into a letter, name zip
 * archives in a log directory, and build a filter that keeps files whose names begin with the day
 * prefix of one of the last few days.
 */
package tv.danmaku.android.log.adapters

import tv.danmaku.android.log.internal.currentTime
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

internal fun levelName(level: Int): String {
    return formatLogLevelToLetter(level)
}

internal fun logZipFile(logDir: File, recent: Long?): File {
    return zipFileOf(logDir, recent)
}

/**
 * The prefixes are computed once, when this is called, so a filter kept past midnight still
 * matches the old days. For example, recent = 3 gives the prefixes of today, yesterday and the day
 * before. With recent = 0 the list is empty and every file is rejected.
 */
internal fun recentDaysFilter(recent: Int): (File) -> Boolean {
    val fmt = LogFormatter.formats().get()!!.dateFormat()
    val calendar = Calendar.getInstance()
    // Day prefixes of today and the previous days, newest first
    val prefixes: List<String> = (0 until recent)
        .map {
            val prefix = calendar.timeInMillis.formattedDate(fmt).dayPrefix()
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            prefix
        }

    return { file: File -> prefixes.any { file.name.startsWith(it) } }
}

internal fun String.dayPrefix(): String {
    // The text must contain a space, because indexOf returns -1 otherwise and substring then
    // throws.
    return substring(0, indexOf(' '))
}

internal fun Long.formattedDate(fmt: SimpleDateFormat = LogFormatter.formats().get()!!.dateFormat()): String {
    return fmt.format(this)
}

private fun zipFileOf(directory: File, recent: Long?): File {
    // Milliseconds are cut down to whole days, so 259200000 gives "3-<time>.zip" and null gives
    // "all-<time>.zip".
    val id: String = recent?.run { TimeUnit.MILLISECONDS.toDays(this).toString() } ?: "all"
    return File(directory, "$id-${currentTime()}.zip")
}

// Maps android.util.Log priorities to a letter; -1 stands for events
private fun formatLogLevelToLetter(level: Int): String {
    return when (level) {
        -1 -> "EVENT"
        2 -> "V"
        3 -> "D"
        4 -> "I"
        5 -> "W"
        6 -> "E"
        7 -> "F"
        else -> "UNKNOWN"
    }
}
