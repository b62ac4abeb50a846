/*
 * Request body tagged Video_OnReadyToPlay, holding only the key, mapped under the JSON name key
 * and null by default.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class VideoOnReadyToPlay {

    @Invokable(method = "Video_OnReadyToPlay")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null
    }
}
