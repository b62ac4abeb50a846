/*
 * Carries the effect material as raw JSON text plus a map of cached local resource paths,
 * alongside the inherited identifier and type.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

@RpcResponse
@Keep
class `GetEffectsMaterial$Response` : EffectsMessage() {
    /**
     * 获取数据的 JSON 表示
     */
    @JSONField(name = "effects_material")
    var materialJsonString: String? = null

    /**
     * 所有本地缓存过的本地资源路径
     */
    @JSONField(name = "cached_files")
    var cachedFiles: Map<String, String>? = null
}
