/*
 * Request body for WebRtc_Destroy, whose only field is the key, null when the JSON omits it.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class WebRtcDestroy {
    @Keep
    @Invokable(method = "WebRtc_Destroy")
    class Request {
        // 标识符
        @JSONField(name = "key")
        var key: String? = null
    }
}
