/*
 * Holds two Long values, s and e, which both default to zero.
 */
package tv.danmaku.bili.flowcontrol.internal.model

import androidx.annotation.Keep

@Keep
data class TimeConfig(
    var s: Long = 0,
    var e: Long = 0,
)
