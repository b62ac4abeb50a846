/*
 * Request body tagged WebRtc_OnPubMediaStateChanged, with the key, an integer state, an integer
 * code and a msg string. It uses the same four JSON names as the WebRtcOnStateChanged request.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class WebRtcOnPubMediaStateChanged {
    @Invokable(method = "WebRtc_OnPubMediaStateChanged")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null

        @JSONField(name = "state")
        var state: Int? = null

        @JSONField(name = "code")
        var code: Int? = null

        @JSONField(name = "msg")
        var msg: String? = null
    }
}
