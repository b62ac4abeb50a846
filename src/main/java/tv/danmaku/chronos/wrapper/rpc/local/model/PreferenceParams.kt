/*
 * Carries a required key with a nullable value for a preference call.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class PreferenceParams(val key: String, val value: String?)
