/*
 * Request and response bodies for WebRtc_Create. The request carries a token and the flags
 * use_audio and use_video, and the response returns only a key string.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class WebRtcCreate {
    @Invokable(method = "WebRtc_Create")
    @Keep
    class Request {
        // token
        @JSONField(name = "token")
        var token: String? = null

        // 是否发布音频
        @JSONField(name = "use_audio")
        var useAudio: Boolean? = null

        // 是否发布视频
        @JSONField(name = "use_video")
        var useVideo: Boolean? = null
    }

    @RpcResponse
    @Keep
    class Response {
        /**
         * The key has the same JSON name as the key field the other WebRtc_ requests send.
         */
        @JSONField(name = "key")
        var key: String? = null
    }
}
