/*
 * Request body tagged WebRtc_OnUserJoined, carrying the key and a uid string, both null by
 * default.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class WebRtcOnUserJoined {

    @Invokable(method = "WebRtc_OnUserJoined")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null

        @JSONField(name = "uid")
        var uid: String? = null
    }
}
