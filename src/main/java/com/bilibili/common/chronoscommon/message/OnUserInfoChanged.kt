/*
 * Declares the arguments of the "OnUserInfoChanged" call, describing a user by display name,
 * avatar, hash, id and level. All are strings except the level, which is a nullable Int, and any
 * key missing from the JSON leaves its field null.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class OnUserInfoChanged {
    @Invokable(method = "OnUserInfoChanged")
    @Keep
    class Request {
        @JSONField(name = "display_name")
        var displayName: String? = null

        @JSONField(name = "user_avatar")
        var userAvatar: String? = null

        @JSONField(name = "user_hash")
        var userHash: String? = null

        @JSONField(name = "user_id")
        var userId: String? = null

        @JSONField(name = "user_level")
        var userLevel: Int? = null
    }
}
