/*
 * Declares the message shapes for the Benchmark_GetDeviceInfo call: an empty Request tagged with
 * @Invokable, and a Response whose fields fastjson maps to the snake_case JSON keys given in each
 * @JSONField. Only data is held here, and no shown code fills or reads these fields.
 */
package com.bilibili.common.chronoscommon.benchmark

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class GetDeviceInfo {
    @Invokable(method = "Benchmark_GetDeviceInfo")
    @Keep
    class Request{}

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "brand")
        var brand: String? = null
        @JSONField(name = "model")
        var model: String? = null
        @JSONField(name = "os_version")
        var osVersion: String? = null
        @JSONField(name = "app_version")
        var appVersion: String? = null
        @JSONField(name = "cpu_model")
        var cpuModel: String? = null
        /**
         * Unlike the nullable String fields, these Int fields start at 0 and can never be null, so
         * 0 also stands for a value that was never set.
         */
        @JSONField(name = "cpu_cores")
        var cpuCores: Int = 0
        @JSONField(name = "gpu_model")
        var gpuModel: String? = null
        @JSONField(name = "gpu_memory")
        var gpuMemory: Int = 0
        @JSONField(name = "memory_size")
        var memorySize: Int = 0
        @JSONField(name = "flash_size")
        var flashSize: Int = 0
        /**
         * The JSON name is matched exactly as spelled here, so editing the string changes the key
         * on the wire.
         */
        @JSONField(name = "avaliable_flash_size")
        var avaliableFlashSize: Int = 0
        @JSONField(name = "supported_refresh_rate")
        var supportedRefreshRate: IntArray? = null
        /**
         * Nullable, unlike the other counts, so it can stay null instead of falling back to 0.
         */
        @JSONField(name = "test_times")
        var testTimes: Int? = null
        @JSONField(name = "chronos_engine_version")
        var chronosEngineVersion: String? = null
        @JSONField(name = "test_scene")
        var testScene: String? = null
    }

}
