/*
 * Carries a nullable danmaku id, content, appearance time, duration and user hash for a reply.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class ReplyDanmakuParam {
    var danmaku_id: String? = null
    var content: String? = null
    var appearance_time: Long? = null
    var duration: Long? = null
    var user_hash: String? = null
}
