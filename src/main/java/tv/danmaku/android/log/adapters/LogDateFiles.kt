/*
 * Builds file-name filters from day prefixes: formatDate renders a timestamp with the thread's
 * shared date format, extractDay keeps the text before the first space, and createDateFilter
 * collects that prefix for today and each earlier day.
 */
package tv.danmaku.android.log.adapters

import app.core.ThreadResource
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

fun createDateFilter(validDates: Int): (File) -> Boolean {
    val dd = ThreadResource.holder.get()!!.dateFormatAlias
    val calendar = Calendar.getInstance()
    val dates = mutableListOf<String>()
    // A validDates of zero or less leaves dates empty, so the filter rejects every file.
    for (i in 0 until validDates) {
        val time = formatDate(calendar.timeInMillis, dd)
        val dt = extractDay(time)
        calendar.add(Calendar.DATE, -1)
        dates.add(dt)
    }
    return { file ->
        dates.any { file.name.startsWith(it) }
    }
}

/**
 * Throws if the text has no space, because indexOf then returns -1.
 */
fun extractDay(formatted: String) =
    formatted.substring(0, formatted.indexOf(' '))

fun formatDate(
    time: Long,
    fmt: SimpleDateFormat =
        ThreadResource.holder.get()!!.dateFormatAlias
): String {
    return fmt.format(time)
}
