/*
 * OnPresentationModeChanged request carrying a free-form mode string; nothing here restricts which
 * mode values are accepted.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

@Invokable(method = "OnPresentationModeChanged")
@Keep
class `OnPresentationModeChanged$Request` : EffectsMessage() {
    /**
     * 呈现模式
     */
    @JSONField(name = "mode")
    var mode: String? = null
}
