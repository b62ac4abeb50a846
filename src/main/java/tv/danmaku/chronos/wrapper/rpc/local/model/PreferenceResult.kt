/*
 * Returns a single preference string value, which may be null.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class PreferenceResult(val value: String?)
