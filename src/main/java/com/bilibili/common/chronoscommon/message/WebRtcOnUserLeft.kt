/*
 * Request body tagged WebRtc_OnUserLeft. Besides the key and uid it carries an integer reason,
 * which the WebRtc_OnUserJoined request does not have.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class WebRtcOnUserLeft {

    @Invokable(method = "WebRtc_OnUserLeft")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null

        @JSONField(name = "uid")
        var uid: String? = null

        @JSONField(name = "reason")
        var reason: Int? = null
    }
}
