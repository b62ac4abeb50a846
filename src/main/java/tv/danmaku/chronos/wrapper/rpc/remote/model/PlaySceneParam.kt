package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * 播放场景参数
 * biz  业务方标志
 * scene 场景标识
 *
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 */
@Keep
class PlaySceneParam {
    /**
     * Both codes are nullable; an unset one stays null, not zero.
     */
    var biz: Int? = null
    var scene: Int? = null
}
