/*
 * Pairs an empty request with a result holding a nullable integer network state.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class NetWorkState {
    @Keep
    class Param

    @Keep
    class Result {
        var state: Int? = null
    }
}
