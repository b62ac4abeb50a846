package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class GetSafeArea {
    /**
     * Carries no fields; the request is identified only by its method name.
     */
    @Invokable(method = "GetSafeArea")
    @Suppress("unused")
    @Keep
    class Request

    /**
     * Each edge inset is a Float, and any edge left unset stays null.
     */
    @RpcResponse
    @Keep
    class Response {
        @field:JSONField(name = "left")
        var left: Float? = null

        @field:JSONField(name = "right")
        var right: Float? = null

        @field:JSONField(name = "top")
        var top: Float? = null

        @field:JSONField(name = "bottom")
        var bottom: Float? = null
    }
}
