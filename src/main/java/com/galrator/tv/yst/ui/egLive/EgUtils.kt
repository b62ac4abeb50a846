package com.galrator.tv.yst.ui.egLive

import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.support.ServerClock

class EgUtils {
    companion object {
        /**
         * 获取电竞正在进行状态,如果回调状态为false，则代表没在直播
         * @param cid: cid
         */
        fun getEgStatus(cid: String, listener: (Boolean) -> Unit) {
            // Asynchronous. The listener receives true only when EgDetailCallback sees a live
            // stream that is not TV-blocked.
            ServiceGenerator.createService(BiliApiApiService::class.java).egLiveDetail(
                cid,
                BangumiHelper.getAccessKey(FoundationAlias.getFapp())
            )
                .enqueue(EgDetailCallback(listener))
        }

        /**
         * 获取是否正常直播，如果回调状态为false，则代表没在直播
         * @param roomId: roomId
         */
        fun getLiveStatus(roomId: String, listener: (Boolean) -> Unit) {
            ServiceGenerator.createService(BiliApiApiService::class.java).liveDetail(
                roomId,
                BangumiHelper.getAccessKey(FoundationAlias.getFapp())
            )
                .enqueue(LiveDetailCallback(listener))
        }
        /**
         * 电竞直播状态显示
         * @param startTime: 开始时间
         * @param endTime: 结束
         * @param replay:回放（有就优先）
         * @param highlights:集锦
         * @param status: 状态
         */
        fun getGameStateStr(
            startTime: Long,
            endTime: Long,
            status: Int,
            highlights: Long,
            replay: Long,
        ): String {
            // This default label is returned when startTime is 0 or when no later branch replaces
            // it.
            var gameStateStr = "\u656c\u8bf7\u671f\u5f85"
            if (startTime == 0L) return gameStateStr
            val curMs = ServerClock.now()
            // Times arrive in seconds and are converted to milliseconds to match
            // ServerClock.now(). For example, 120 becomes 120000.
            val start = startTime * 1000
            val end = endTime * 1000
            // 0: 未开始, 1: 直播中, 2: 已经结束
            val gameStatus: Int
            // Before start gives 0. After start with an end of 0 gives 1, live with no known end.
            // After end gives 2. A time exactly equal to end still counts as live.
            gameStatus = if ((start != 0L && curMs >= start)) {
                if (end != 0L) {
                    if (curMs > end) {
                        2
                    } else if (curMs in start..end) {
                        1
                    } else {
                        0
                    }
                } else {
                    1
                }
            } else {
                0
            }

            when (gameStatus) {
                0 -> {
                    //未开始
                    gameStateStr = "\u672a\u5f00\u59cb"
                }
                // A replay wins over highlights, and highlights win over the ended label. With
                // neither present and status <= 0, the default label stays.
                2 -> {
                    //已经结束
                    if (replay > 0) { //回放大于0的时候就是已回放
                        gameStateStr = "\u56de\u653e"
                    } else {
                        if (highlights > 0) {
                            //有集锦
                            gameStateStr = "\u96c6\u9526"
                        } else {
                            if (status > 0) {
                                gameStateStr = "\u5df2\u7ed3\u675f"
                            }
                        }
                    }
                }
                // The live label needs status > 0. Otherwise the default label stays.
                1 -> {
                    //直播中
                    if (status > 0) {
                        gameStateStr = "\u76f4\u64ad\u4e2d"
                    }
                }
            }
            return gameStateStr
        }
    }
}
