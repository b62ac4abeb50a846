/*
 * Request for Benchmark_OnRunningStateChanged carrying one nullable state code, which
 * RunningState.fromValue can turn into a named state.
 */
package com.bilibili.common.chronoscommon.benchmark

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class OnRunningStateChanged {
    @Invokable(method = "Benchmark_OnRunningStateChanged")
    @Keep
    class Request {
        @JSONField(name = "state")
        var state: Int? = null
    }
}
