/*
 * Declares the arguments of the "NativeLogger" call: a log message string and an integer level.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class NativeLog {
    @Invokable(method = "NativeLogger")
    @Keep
    class Request {
        @JSONField(name = "info")
        var info: String? = null

        /**
         * A non-null Int, so a missing "level" key leaves it at 0.
         */
        @JSONField(name = "level")
        var level: Int = 0
    }

}
