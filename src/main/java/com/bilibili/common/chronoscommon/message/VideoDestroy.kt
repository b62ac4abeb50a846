/*
 * Request body for Video_DestroyPlayer. Its only field is the key, mapped to the JSON name key and
 * null when absent.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class VideoDestroy {
    @Invokable(method = "Video_DestroyPlayer")
    @Keep
    class Request {
        // 标识符
        @JSONField(name = "key")
        var key: String? = null
    }
}
