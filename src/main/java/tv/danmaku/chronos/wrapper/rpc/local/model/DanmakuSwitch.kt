/*
 * Pairs a Param and a Result, each carrying one nullable enabled flag.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class DanmakuSwitch {
    @Keep
    class Param{
        var enabled: Boolean? = null
    }

    @Keep
    class Result{
        var enabled: Boolean? = null
    }
}
