/*
 * Request and response bodies for Video_UpdatePlaybackState. The request sends a key with time and
 * rate floats, and the response returns time and rate without a key.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class VideoUpdatePlaybackState {

    @Invokable(method = "Video_UpdatePlaybackState")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null

        @JSONField(name = "time")
        var time: Float? = null

        @JSONField(name = "rate")
        var rate: Float? = null
    }

    /**
     * Both fields stay null if the reply lacks them.
     */
    @RpcResponse
    @Keep
    class Response {

        @JSONField(name = "time")
        var time: Float? = null

        @JSONField(name = "rate")
        var rate: Float? = null
    }
}
