/*
 * Receives a broadcast carrying page timing values as strings. It parses them to Long and stores
 * them on the shared timing record of TimeDataReportUtil. Broadcasts with any other action are
 * ignored.
 */
package com.galrator.tv.yst.ui.web.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.bilibili.opd.app.bizcommon.hybridruntime.utils.TimeDataReportUtil

import tv.danmaku.android.log.BLog

class TimeDataBroadcast : BroadcastReceiver() {

    private val tag = "TimeDataBroadcast"

    companion object {
    }

    /**
     * All four fields are overwritten on every matching broadcast. A missing extra becomes -1, so
     * a partial broadcast replaces earlier values with -1.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.galrator.tv.yst.ui.web.broadcast.SEND_H5_TIME_DATA") {
            TimeDataReportUtil.instance().timeData.h5ConnectStart = parseTime(intent?.getStringExtra("h5_connect_start"))
            TimeDataReportUtil.instance().timeData.h5DomLoading = parseTime(intent?.getStringExtra("h5_dom_loading"))
            TimeDataReportUtil.instance().timeData.h5DomComplete = parseTime(intent?.getStringExtra("h5_dom_complete"))
            TimeDataReportUtil.instance().timeData.h5PageLoadComplete = parseTime(intent?.getStringExtra("h5_page_load"))
        }
    }

    /**
     * Returns -1 for null or non-numeric input. For example, "12a" throws a NumberFormatException,
     * which is logged at debug level and gives -1, while "1500" gives 1500.
     */
    private fun parseTime(time: String?): Long {
        return try {
            time?.toLong() ?: -1
        } catch (e: Exception) {
            BLog.d(tag, "parseTime2Time error, message: ${e.message}")
            -1
        }
    }
}
