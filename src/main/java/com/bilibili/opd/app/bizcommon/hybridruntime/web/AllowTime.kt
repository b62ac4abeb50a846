package com.bilibili.opd.app.bizcommon.hybridruntime.web

import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.random.Random

/**
 * Start and end of one allowed window, kept as raw strings. No format or order between st and et
 * is checked here.
 */
data class AllowTime(
    val st: String, val et: String
) {
    /**
     * The same window with its start moved to a random second between st and et ("HH:mm:ss"), so
     * that clients spread their work over the window. A window that can't be read is kept as is.
     */
    fun getRandomRange(): AllowTime {
        return runCatching {
            val format = SimpleDateFormat("HH:mm:ss", Locale.US)
            val start = format.parse(st)!!.time
            val end = format.parse(et)!!.time
            if (end <= start) return this
            val offset = Random.nextLong((end - start) / 1000 + 1) * 1000
            AllowTime(format.format(java.util.Date(start + offset)), et)
        }.getOrDefault(this)
    }
}

fun getRandomRange(time: AllowTime): AllowTime = time.getRandomRange()
