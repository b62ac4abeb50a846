/*
 * Request body tagged Video_OnPlayToEnd, carrying just the key under the JSON name key, which
 * defaults to null.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class VideoOnComplete {

    @Invokable(method = "Video_OnPlayToEnd")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null
    }
}
