/*
 * Param and Result holders, each with one nullable fullScreen flag, kept by @Keep.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import android.support.annotation.Keep

@Keep
class FullScreenState {

    @Keep
    class Param{
        var fullScreen : Boolean? = null
    }

    @Keep
    class Result{
        var fullScreen : Boolean? = null
    }
}
