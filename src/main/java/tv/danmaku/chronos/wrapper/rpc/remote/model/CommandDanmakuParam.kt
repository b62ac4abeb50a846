/*
 * Mutable holder for one danmaku command's fields; every field is nullable and starts null, so
 * unset values stay null.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

@Keep
class CommandDanmakuParam {
    var content: String? = null
    var command: String? = null
    var extra: String? = null
    var danmaku_id: String? = null
    var appearance_time: Long? = null
    var type: Int? = null
    var state: Int? = null
    var video_id: String? = null
    var user_id: String? = null
}
