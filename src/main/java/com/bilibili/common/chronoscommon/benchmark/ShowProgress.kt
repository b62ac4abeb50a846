/*
 * Request shape for Benchmark_ShowProgress: a nullable integer state plus free-text info, each
 * null when no value is set.
 */
package com.bilibili.common.chronoscommon.benchmark

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class ShowProgress {
    @Invokable(method = "Benchmark_ShowProgress")
    @Keep
    class Request {
        @JSONField(name = "state")
        var state: Int? = null
        @JSONField(name = "info")
        var info: String? = null
    }

}
