package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 **/
@Keep
class PreferenceParams(val key: String, val value: String?)
