/*
 * Holds one log entry: an int level starting at 0 and nullable info text.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class NativeLog {
    var level = 0
    var info: String? = null
}
