/*
 * Carries a key event's event, action and keycode, each -1 until set, plus a nullable handled
 * result.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

@Keep
class YstKeyEvent {

    @Keep
    class Param {
        var event: Int = -1
        var action: Int = -1
        var keycode: Int = -1
    }

    @Keep
    class Result {
        var handled: Boolean? = null
    }
}
