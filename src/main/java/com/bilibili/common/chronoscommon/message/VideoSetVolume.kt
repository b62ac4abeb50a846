/*
 * Request body for Video_SetVolume, sending the key and a nullable float volume; this class does
 * no range check or clamping.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class VideoSetVolume {

    @Invokable(method = "Video_SetVolume")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null

        @JSONField(name = "volume")
        var volume: Float? = null
    }
}
