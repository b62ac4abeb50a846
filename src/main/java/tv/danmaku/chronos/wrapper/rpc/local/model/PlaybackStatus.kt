/*
 * Models playback position and rate: Param carries a nullable current_time and playback_rate, and
 * Result repeats both and adds a nullable timestamp.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class PlaybackStatus {
    @Keep
    class Param {
        var current_time: Long? = null
        var playback_rate: Float? = null
    }

    @Keep
    class Result {
        var current_time: Long? = null
        var playback_rate: Float? = null
        var timestamp: Long? = null
    }
}
