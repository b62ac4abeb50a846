/*
 * Carries the nullable message text for a toast request.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class ShowToast {
    var message: String? = null
}
