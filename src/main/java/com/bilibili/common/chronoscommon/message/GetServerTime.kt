package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class GetServerTime {
    /**
     * Carries no fields; the request is identified only by its method name.
     */
    @Invokable(method = "GetServerTime")
    @Suppress("unused")
    @Keep
    class Request

    /**
     * Both times are Long values, and either stays null when not provided.
     */
    @RpcResponse
    @Keep
    class Response {
        @field:JSONField(name = "timestamp")
        var timestamp: Long? = null

        @field:JSONField(name = "current_time")
        var currentTime: Long? = null
    }
}
