/*
 * Pairs gesture input, as nullable state and gesture codes plus a float location array, with a
 * result carrying one string.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 **/

@Keep
class GestureEvent {

    @Keep
    class Param {
        var state: Int? = null
        var gesture: Int? = null
        var location: FloatArray? = null
    }

    @Keep
    class Result {
        var handled: String? = null
    }
}
