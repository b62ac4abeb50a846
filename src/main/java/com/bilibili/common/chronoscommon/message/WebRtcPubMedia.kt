/*
 * Request body for WebRtc_PubMedia, sending the key, the use_audio and use_video flags also found
 * in the WebRtc_Create request, and a pub flag. All three Booleans are nullable.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class WebRtcPubMedia {

    @Invokable(method = "WebRtc_PubMedia")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null

        @JSONField(name = "use_audio")
        var useAudio: Boolean? = null

        @JSONField(name = "use_video")
        var useVideo: Boolean? = null

        @JSONField(name = "pub")
        var pub: Boolean? = null
    }
}
