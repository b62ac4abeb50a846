/*
 * Request body tagged WebRtc_OnAudioLevelChanged. audio_level maps to a map from string keys to
 * float levels, so several entries can arrive in one message.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class WebRtcOnAudioLevelChanged {

    @Invokable(method = "WebRtc_OnAudioLevelChanged")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null

        @JSONField(name = "audio_level")
        var audioLevel: Map<String, Float>? = null
    }
}
