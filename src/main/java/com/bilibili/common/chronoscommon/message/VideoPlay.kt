/*
 * Request body for Video_Play, whose single nullable field is the key under the JSON name key.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class VideoPlay {

    @Invokable(method = "Video_Play")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null
    }
}
