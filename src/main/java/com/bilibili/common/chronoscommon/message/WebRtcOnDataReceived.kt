/*
 * Request body tagged WebRtc_OnDataReceived, carrying the key, a uid string and an integer biz_id.
 * It has no field that holds the data itself.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class WebRtcOnDataReceived {
    @Invokable(method = "WebRtc_OnDataReceived")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null

        @JSONField(name = "uid")
        var uid: String? = null

        @JSONField(name = "biz_id")
        var bizId: Int? = null
    }
}
