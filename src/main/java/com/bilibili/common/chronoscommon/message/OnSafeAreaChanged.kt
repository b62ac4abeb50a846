/*
 * Declares the arguments of the "OnSafeAreaChanged" call: four nullable Float insets, one per
 * edge, each left null when its key is absent from the JSON.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class OnSafeAreaChanged {
    @Invokable(method = "OnSafeAreaChanged")
    @Keep
    class Request {
        @JSONField(name = "bottom")
        var bottom: Float? = null

        @JSONField(name = "left")
        var left: Float? = null

        @JSONField(name = "right")
        var right: Float? = null

        @JSONField(name = "top")
        var top: Float? = null
    }
}
