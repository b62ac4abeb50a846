package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class GetModSearchPath {
    /**
     * All four fields, including need_fetch, stay null unless the caller sets them.
     */
    @Invokable(method = "GetModSearchPath")
    @Keep
    class Request {

        @field:JSONField(name = "name")
        var name: String? = null

        @field:JSONField(name = "version")
        var version: String? = null

        @field:JSONField(name = "pool")
        var pool: String? = null

        @field:JSONField(name = "need_fetch")
        var needFetch: Boolean? = null

    }

    /**
     * path stays null unless the handler assigns one.
     */
    @RpcResponse
    @Keep
    class Response {

        @field:JSONField(name = "path")
        var path: String? = null
    }
}
