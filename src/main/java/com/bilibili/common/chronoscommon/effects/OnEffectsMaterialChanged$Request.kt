/*
 * Carries the same material JSON text and cached-files map as the GetEffectsMaterial response,
 * under identical JSON keys, for OnEffectsMaterialChanged; both fields default to null.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

@Keep
@Invokable(method = "OnEffectsMaterialChanged")
class `OnEffectsMaterialChanged$Request` : EffectsMessage() {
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
