/*
 * UpdatePresentationMode request carrying a mode string under the same mode key as
 * OnPresentationModeChanged.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

@Keep
@Invokable(method = "UpdatePresentationMode")
class `UpdatePresentationMode$Request` : EffectsMessage() {
    /**
     * 呈现模式
     */
    @JSONField(name = "mode")
    var mode: String? = null
}
