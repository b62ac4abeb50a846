/*
 * Param and Result each hold nullable display and tiny_progress flags for the player control bar,
 * declared in opposite order.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class UpdatePlayerControlBar {
    @Keep
    class Param {
        var display: Boolean? = null
        var tiny_progress: Boolean? = null
    }

    @Keep
    class Result {
        var tiny_progress: Boolean? = null
        var display: Boolean? = null
    }
}
