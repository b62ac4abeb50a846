package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * 弹幕可见性参数
 *
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 */
@Keep
class DanmakuVisibleParam {
    var commandClose: Boolean? = null // 长期关闭分类模式的弹幕
    /**
     * Unlike the others, never null; an unset value reads as false.
     */
    var clearDanmaku: Boolean = false // 清空屏幕弹幕  当且仅当为true时才需要该参数
    var enabled: Boolean? = null //是否弹幕, 默认打开弹幕
}
