/*
 * Request body for Video_Pause; the key is its only field and is null when the JSON omits it.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class VideoPause {

    @Invokable(method = "Video_Pause")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null
    }
}
