/*
 * PresentEffectsFailed request adding a free-text failure reason string, unlike the integer error
 * code of PrepareEffectsFailed.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

@Keep
@Invokable(method = "PresentEffectsFailed")
class `PresentEffectsFailed$Request` : EffectsMessage() {
    /**
     * 失败具体原因
     */
    @JSONField(name = "reason")
    var reason: String? = null
}
