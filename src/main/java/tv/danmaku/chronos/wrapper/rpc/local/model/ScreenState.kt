/*
 * Param takes a nullable fullScreen flag, while Result's flag is non-null and defaults to false.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class ScreenState {
    @Keep
    class Param {
        var fullScreen: Boolean? = null
    }

    @Keep
    class Result {
        var fullScreen: Boolean = false
    }
}
