/*
 * Declares the single nullable "scheme" string argument of the "OpenURLScheme" call; the method
 * tag spells URL in capitals.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class OpenUrlScheme {
    @Invokable(method = "OpenURLScheme")
    @Keep
    class Request {
        @JSONField(name = "scheme")
        var scheme: String? = null
    }
}
