/*
 * Param has no fields, so the call takes no input, and Result carries the user's id, hash, name,
 * avatar and level.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class UserInfo {
    @Keep
    class Param

    @Keep
    class Result {
        var user_id: String? = null
        var user_hash: String? = null
        var display_name: String? = null
        var user_avatar: String? = null
        var user_level: Int? = null
    }
}
