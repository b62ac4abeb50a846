/*
 * Param and Result each carry one ui_mode string, and the companion constants name two mode
 * values.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class UiMode {
    @Keep
    class Param {
        var ui_mode: String? = null
    }

    @Keep
    class Result {
        var ui_mode: String? = null
    }

    companion object {
        const val NORMAL = "normal"
        const val INTERACTIVE = "interactive"
    }
}
