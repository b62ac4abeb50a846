/*
 * Declares the "URLRequest" call. Request describes the request through its URL, method, headers,
 * parameters, timeout, format and flags, and Response returns a status code, content, format and
 * headers.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField
import java.util.HashMap

class UrlRequest {
    @Invokable(method = "URLRequest")
    @Keep
    class Request {
        @JSONField(name = "format")
        var format: String? = null

        @JSONField(name = "header")
        var header: Map<String, String>? = null

        /**
         * This "method" key lives inside the call's arguments, apart from the "method" key of the
         * enclosing Request wrapper.
         */
        @JSONField(name = "method")
        var method: String? = null

        @JSONField(name = "parameters")
        var parameters: Map<String, String>? = null

        @JSONField(name = "scm_action_id")
        var scmActionId: Boolean? = null

        @JSONField(name = "timeout")
        var timeout: Int? = null

        @JSONField(name = "ungzip")
        var ungzip: Boolean? = null

        @JSONField(name = "url")
        var url: String? = null
    }

    @RpcResponse
    @Keep
    class Response {
        /**
         * A non-null Int, so a missing "code" key deserializes as 0.
         */
        @JSONField(name = "code")
        var code: Int = 0

        @JSONField(name = "content")
        var content: String? = null

        @JSONField(name = "format")
        var format: String? = null

        /**
         * Header values are typed Any, unlike the String values of the request's header map.
         */
        @JSONField(name = "header")
        var header: HashMap<String, Any>? = null
    }
}
