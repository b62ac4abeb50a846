package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class GetNetworkState {
    /**
     * Carries no fields; the request is identified only by its method name.
     */
    @Invokable(method = "GetNetWorkState")
    @Suppress("unused")
    @Keep
    class Request

    /**
     * state is an integer code and stays null when unset.
     */
    @RpcResponse
    @Keep
    class Response {
        @field:JSONField(name = "state")
        var state: Int? = null
    }
}
