/*
 * Carries one nullable integer network state code, null until set.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 **/

@Keep
class NetWorkStateParam {
    var state: Int? = null
}
