/*
 * Request shape for Benchmark_UpdateScore, carrying an integer score and an optional detail
 * string; no Response type is declared.
 */
package com.bilibili.common.chronoscommon.benchmark

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class UpdateScore {
    @Invokable(method = "Benchmark_UpdateScore")
    @Keep
    class Request{
        /**
         * Starts at 0, so a message without a score reads as a score of zero.
         */
        @JSONField(name = "score")
        var score: Int = 0
        @JSONField(name = "detail")
        var detail: String? = null
    }
}
