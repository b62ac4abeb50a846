/*
 * Base for memory-range strategies; start_memory and end_memory are mapped from JSON by fastjson
 * and default to 0.
 */
package com.galrator.tv.yst.memory.bean.fallback

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
internal open class BaseFallbackStrategy {

    @JSONField(name = "start_memory")
    var startMemory: Int = 0

    @JSONField(name = "end_memory")
    var endMemory: Int = 0
}
