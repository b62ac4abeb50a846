/*
 * Holds one nullable token string for a save request, null until set.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

@Keep
class SaveParam {
    var token: String? = null
}
