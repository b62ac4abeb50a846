package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class OpenWebView {
    /**
     * Only Request carries the Invokable tag. The nested Response is marked with RpcResponse
     * instead.
     */
    @Invokable(method = "OpenWebView")
    @Keep
    class Request {
        @JSONField(name = "url")
        var url: String? = null
    }

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "key")
        var key: String? = null
    }
}
