/*
 * Pairs an empty request with a result holding nullable integer biz and scene codes.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class PlayScene {
    @Keep
    class Param

    @Keep
    class Result {
        var biz: Int? = null
        var scene: Int? = null
    }
}
