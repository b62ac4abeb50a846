/*
 * Only a Param with a command string is declared here, with no Result class.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class YSTFocusDrop {
    @Keep
    class Param {
        var command: String? = null
    }
}
