package com.galrator.tv.yst.ui.main.content.esport

import com.galrator.tv.yst.support.ServerClock

class EgUtils {
    companion object {

        /**
         * Maps schedule times in seconds and statuses to a label. stime 0 always gives "敬请期待".
         */
        fun getGameStateStr(
            stime: Long,
            etime: Long,
            liveStatus: Int,
            hightlight_time: Long,
            reply_time: Long
        ): String {
            var timeStatus = 0 //0未开始 1 直播中 2 已结束
            if (stime == 0L) {
                return "敬请期待"
            }
            // Seconds to milliseconds for comparison with ServerClock.now(); stime 100 becomes
            // 100000.
            val startTime = stime * 1000
            val endTime = etime * 1000
            val now = ServerClock.now()

            when {
                startTime == 0L || now < startTime -> timeStatus = 0
                // etime 0 means no known end, so a started match counts as live.
                endTime != 0L -> when {
                    now > endTime -> timeStatus = 2
                    startTime <= now && now <= endTime -> timeStatus = 1
                }
                else -> timeStatus = 1
            }

            return when (timeStatus) {
                0 -> {
                    //未开始
                    "未开始"
                }
                1 -> {
                    //直播中
                    if (liveStatus > 0) "直播中" else "敬请期待"
                }
                2 -> {
                    // After the end, replay wins over highlights, then "已结束" if it was live;
                    // otherwise "敬请期待".
                    if (reply_time > 0) "回放"
                    else if (hightlight_time > 0) "集锦"
                    else if (liveStatus > 0) "已结束"
                    else "敬请期待"
                }
                else -> "敬请期待"
            }
        }
    }
}
