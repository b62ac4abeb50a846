/*
 * Param carries a nullable float array, location, and Result a nullable string, handled.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import android.support.annotation.Keep

@Keep
class Click {
    @Keep
    class Param {
        var location: FloatArray? = null
    }

    @Keep
    class Result {
        var handled: String? = null
    }
}
