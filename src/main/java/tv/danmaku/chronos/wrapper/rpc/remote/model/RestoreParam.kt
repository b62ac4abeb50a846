/*
 * Holds one nullable token string for a restore request, null until set.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

@Keep
class RestoreParam {
    var token: String? = null
}
