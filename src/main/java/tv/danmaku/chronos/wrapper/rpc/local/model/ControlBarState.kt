/*
 * Control bar request and reply: the request may set display and tiny progress, while the reply
 * holds only tiny progress.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class ControlBarState {
    @Keep
    class Param {
        var display: Boolean? = null

        var tiny_progress: Boolean? = null
    }

    @Keep
    class Result {
        var tiny_progress: Boolean? = null
    }
}
