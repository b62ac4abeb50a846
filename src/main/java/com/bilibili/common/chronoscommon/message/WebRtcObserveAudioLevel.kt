/*
 * Request body for WebRtc_ObserveAudioLevel, sending the key and an interval as a nullable float,
 * with no range check in this class.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class WebRtcObserveAudioLevel {

    @Invokable(method = "WebRtc_ObserveAudioLevel")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null

        @JSONField(name = "interval")
        var interval: Float? = null
    }
}
