/*
 * Declares the arguments of the "OnWebViewDataReceived" call: a data string paired with a key
 * string, both nullable.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class OnWebViewDataReceived {
    @Invokable(method = "OnWebViewDataReceived")
    @Keep
    class Request {
        @JSONField(name = "data")
        var data: String? = null

        @JSONField(name = "key")
        var key: String? = null
    }
}
