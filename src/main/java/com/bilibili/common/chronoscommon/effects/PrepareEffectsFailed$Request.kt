/*
 * PrepareEffectsFailed request adding a nullable integer error code, under key error_code, to the
 * inherited fields.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

@Invokable(method = "PrepareEffectsFailed")
@Keep
class `PrepareEffectsFailed$Request` : EffectsMessage() {
    /**
     * 失败原因
     */
    @JSONField(name = "error_code")
    var errorCode: Int? = null
}
