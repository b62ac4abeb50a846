/*
 * Defines both sides of Benchmark_UpdateRunningState: the Request carries a state code and the
 * Response returns one, each nullable and named "state" in JSON.
 */
package com.bilibili.common.chronoscommon.benchmark

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class UpdateRunningState {
    @Invokable(method = "Benchmark_UpdateRunningState")
    @Keep
    class Request {
        @JSONField(name = "state")
        var state: Int? = null
    }

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "state")
        var state: Int? = null
    }
}
