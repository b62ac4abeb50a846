/*
 * Mutable holder pairing competition and room IDs with a string payload.
 */
package tv.danmaku.biliplayerv2.service.chronos

import androidx.annotation.Keep

@Keep
class DanmakuLotteryParam {
    var competitionId: Long? = null
    var roomId: Long? = null
    var data: String? = null
}
