/*
 * Param sends a command and a mid string, and Result returns a nullable ready flag.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class YSTFocusRequest {
    @Keep
    class Param {
        var command: String? = null
        var mid: String? = null
    }

    @Keep
    class Result {
        var ready: Boolean? = null
    }
}
