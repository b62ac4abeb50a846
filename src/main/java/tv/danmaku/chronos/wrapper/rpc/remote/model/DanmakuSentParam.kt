/*
 * Mutable holder for one sent danmaku; every field starts null, so a caller reading it must treat
 * each one as possibly unset.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * 弹幕发送结构
 *
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 */
@Keep
class DanmakuSentParam {
    var appearance_time: Long? = null
    var content: String? = null
    var danmaku_id: String? = null
    var actions: String? = null
    var font_color: Int? = null
    var font_size: Int? = null
    var mode: Int? = null
    var user_hash: String? = null
}
