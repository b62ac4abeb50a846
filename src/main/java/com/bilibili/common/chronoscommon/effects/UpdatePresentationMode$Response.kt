/*
 * One of two responses extending EffectsMessage; it adds a mode string under the key mode.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

@Keep
@RpcResponse
class `UpdatePresentationMode$Response` : EffectsMessage() {
    /**
     * 呈现模式
     */
    @JSONField(name = "mode")
    var mode: String? = null
}
