/*
 * Declares the single nullable integer "state" argument of the "OnNetWorkStateChanged" call; the
 * method tag has a capital W, unlike the class name.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class OnNetworkStateChanged {
    @Invokable(method = "OnNetWorkStateChanged")
    @Keep
    class Request {
        @JSONField(name = "state")
        var state: Int? = null
    }
}
