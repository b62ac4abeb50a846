/*
 * Reports full-screen state, false by default, with an optional integer reason code.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 **/

@Keep
class ScreenStateParam {
    var fullScreen: Boolean = false
    var reason: Int? = null
}
