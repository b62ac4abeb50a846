/*
 * Reports whether now falls on the same local calendar day as the first recorded call, whose
 * timestamp is stored in shared preferences the first time and not updated here afterwards.
 */
package com.galrator.tv.yst.ui.main.content.ugc.utils

import com.bilibili.base.TVSharedPreferenceHelper

import java.util.Date

object UGCChannelGuideUtils {
    private const val KEY = "ugc_channel_guide_time"
    fun isFirstDay(): Boolean {
        val timestamp = System.currentTimeMillis()
        //当前时间戳
        val date = Date(timestamp)
        //当前日期
        val lastTime = TVSharedPreferenceHelper.getInstance().optLong(KEY, 0L)
        if (lastTime == 0L) {
            //未保存过时间戳，则保存，并返回 true
            TVSharedPreferenceHelper.getInstance().setLong(KEY, timestamp)
            return true
        }
        val lastDate = Date(lastTime)
        // True only when now is later than the stored time and has the same year, month and day of
        // month; stored at 09:00 and checked at 21:00 that day gives true, while the next day
        // gives false.
        return !(timestamp <= lastTime ||
                date.year != lastDate.year ||
                date.month != lastDate.month ||
                date.date != lastDate.date)
    }

}
