package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.ClassMarker
import com.alibaba.fastjson.annotation.JSONField

/**
 * Unlike the other replies, this extends EffectsMessage and carries mode plus identifier and type.
 */
@Keep
@ClassMarker
class `UpdatePresentationMode$Response` : EffectsMessage() {
    /**
     * 呈现模式
     */
    @JSONField(name = "mode")
    var mode: String? = null
}
