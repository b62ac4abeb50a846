/*
 * Request and response bodies for Video_SetScreenOnWhilePlaying. The request sends a key with a
 * screen_on flag, and the response returns a screen_on flag alone.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class VideoSetScreenOn {

    /**
     * 防止熄屏
     */
    @Invokable(method = "Video_SetScreenOnWhilePlaying")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null

        @JSONField(name = "screen_on")
        var screenOn: Boolean? = null
    }

    /**
     * The response carries no key, only the flag.
     */
    @RpcResponse
    @Keep
    class Response {

        @JSONField(name = "screen_on")
        var screenOn: Boolean? = null
    }
}
