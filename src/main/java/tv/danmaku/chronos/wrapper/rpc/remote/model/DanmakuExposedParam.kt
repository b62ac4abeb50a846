package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * action 互动事件名称
 * content 弹幕内容
 * danmaku_id 弹幕Id
 * mode 弹幕展示类型
 * user_hash 弹幕发布人hash值
 */
@Keep
class DanmakuExposedParam {
    var action: String? = null
    var content: String? = null
    var danmaku_id: String? = null
    var mode: Int? = null
    var user_hash: String? = null
    /**
     * Nullable like the other fields, so an unset weight stays null, not 0.
     */
    var weight: Int? = null
}
