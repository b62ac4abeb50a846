/*
 * Param and Result each carry one nullable clipboard content string.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class UpdateClipboard {
    @Keep
    class Param {
        var content: String? = null
            /**
             * The setter is private, so only code inside Param, or reflection, can assign content.
             */
            private set
    }

    @Keep
    class Result {
        var content: String? = null
    }
}
