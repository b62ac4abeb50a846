/*
 * Holds a nullable fullScreen flag and a nullable Int reason.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import android.support.annotation.Keep

@Keep
class FullScreenStateParam {
    var fullScreen: Boolean? = null
    var reason: Int? = null
}
