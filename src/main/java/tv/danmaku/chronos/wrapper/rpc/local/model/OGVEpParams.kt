/*
 * Carries a nullable episode id and click type as call parameters.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class OGVEpParams {
    var ep_id: String? = null
    var click_type: String? = null
}
