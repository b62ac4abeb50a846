/*
 * Prefixes a message with the calling thread's id and the current time as HH:mm:ss, giving output
 * like "[ThreadId:12][ctime:09:05:07] msg".
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val dateFormatLazy: SimpleDateFormat by lazy {
    SimpleDateFormat("HH:mm:ss", Locale.getDefault())
}

private fun getDateFormat(): SimpleDateFormat = dateFormatLazy

object LogFormatter {
    /**
     * SimpleDateFormat is not thread-safe, so the one shared formatter is locked while it formats.
     */
    fun withThreadAndTime(msg: String): String =
        "[ThreadId:${Thread.currentThread().id}][ctime:${getDateFormat().let { fmt -> synchronized(fmt) { fmt.format(Date(System.currentTimeMillis())) } }}] $msg"
}
