/*
 * Request body tagged Video_OnPlaybackStateChanged, with the key plus time and rate floats, the
 * same three JSON names the VideoUpdatePlaybackState request uses.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class VideoOnPlaybackStateChanged {

    @Invokable(method = "Video_OnPlaybackStateChanged")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null

        @JSONField(name = "time")
        var time: Float? = null

        @JSONField(name = "rate")
        var rate: Float? = null
    }
}
