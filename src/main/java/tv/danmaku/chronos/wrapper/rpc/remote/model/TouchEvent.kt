/*
 * Wraps a touch input as a nullable action code and a nullable float location array.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 **/

@Keep
class TouchEvent {

    @Keep
    class Param {
        var action: Int? = null
        var location: FloatArray? = null
    }
}
