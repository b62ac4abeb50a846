package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * 播放状态参数
 *
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 */
@Keep
class PlaybackStateParam {
    var timestamp: Long? = null // 播放状态改变时间戳
    var current_time: Long? = null // 当前播放时间
    var playback_rate: Float? = null // 播放倍速
    /**
     * Null when there is no error; each key maps to an integer code.
     */
    var error: Map<String, Int>? = null // 播放错误码
}
