/*
 * Plain mutable holder of user fields, each nullable and null until set.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * Keeps class and field names intact under code shrinking.
 */
@Keep
class AccountStateParam {
    var user_id: String? = null
    var user_hash: String? = null
    var user_avatar: String? = null
    var user_level: Int? = null
    var display_name: String? = null
}
