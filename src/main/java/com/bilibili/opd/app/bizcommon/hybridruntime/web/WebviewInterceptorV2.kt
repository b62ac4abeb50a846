/*
 * Moves the start of an HH:mm:ss AllowTime window to a random minute inside it, keeps the end, and
 * logs both windows under the ModeTaskScheduler tag.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.random.Random
import tv.danmaku.android.log.BLog

private val formatter: SimpleDateFormat by lazy {
    SimpleDateFormat("HH:mm:ss", Locale.CHINA)
}

fun AllowTime.getRandomRange(): AllowTime {
    var startTime = st
    var endTime = et
    BLog.d("ModeTaskScheduler", "AllowTime getRandomRange before:  $startTime  $endTime")
    try {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = formatter.parse(startTime)!!
        val startHour = calendar.get(Calendar.HOUR_OF_DAY);
        val startMinute = calendar.get(Calendar.MINUTE);
        // Minutes since midnight: 08:30:00 gives 510.
        val startTimeMs = startHour * 60 + startMinute


        calendar.time = formatter.parse(endTime)!!
        val endHour = calendar.get(Calendar.HOUR_OF_DAY);
        val endMinute = calendar.get(Calendar.MINUTE);
        val endTimeMs = endHour * 60 + endMinute

        // Example: 08:00:00 to 10:30:00 gives 480 and 630, then an offset below 150, say 37, and a
        // new start of 08:37. The seconds come from the end time still held by calendar.
        val randomStep: Int = Random.nextInt( from = 0, until = endTimeMs - startTimeMs)
        // 在开始时间基础上偏移随机分钟数
        val targetMinutes = startTimeMs + randomStep
        calendar.set(Calendar.HOUR_OF_DAY, targetMinutes / 60)
        calendar.set(Calendar.MINUTE, targetMinutes % 60 )
        startTime = formatter.format(calendar.time)

        BLog.d("ModeTaskScheduler", "AllowTime getRandomRange after:  $startTime  $endTime")

    } catch (e: Exception) {
        e.printStackTrace()
        BLog.d("ModeTaskScheduler", "AllowTime getRandomRange error :  $startTime  $startTime")
        // Reached on a parse failure or when the end is not after the start, since nextInt then
        // throws; both ends become the original start.
        endTime = startTime
    }

    return AllowTime(startTime, endTime)
}
