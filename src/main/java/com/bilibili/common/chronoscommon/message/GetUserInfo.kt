package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class GetUserInfo {
    /**
     * Carries no fields; the request is identified only by its method name.
     */
    @Invokable(method = "GetUserInfo")
    @Suppress("unused")
    @Keep
    class Request

    /**
     * Every field starts null and is serialized under its snake_case JSON name, for example user_id.
     */
    @RpcResponse
    @Keep
    class Response {
        @field:JSONField(name = "user_id")
        var userId: String? = null

        @field:JSONField(name = "display_name")
        var displayName: String? = null

        @field:JSONField(name = "user_level")
        var userLevel: Int? = null

        @field:JSONField(name = "user_avatar")
        var userAvatar: String? = null

        @field:JSONField(name = "user_hash")
        var userHash: String? = null
    }
}
