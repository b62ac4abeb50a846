/*
 * Request body tagged WebRtc_OnStateChanged, with the key, an integer state, an integer code and a
 * msg string, each null when its JSON key is absent.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class WebRtcOnStateChanged {

    @Invokable(method = "WebRtc_OnStateChanged")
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
