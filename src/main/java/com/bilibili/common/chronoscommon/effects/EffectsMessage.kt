/*
 * Open base class extended by every request except GetEffectsMaterial's and by two responses,
 * holding the shared identifier and type.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
open class EffectsMessage {
    /**
     * 标识效果的唯一标识符
     */
    @JSONField(name = "effects_identifier")
    var effectsIdentifier: String? = null

    /**
     * 标识特效的类型
     */
    @JSONField(name = "effects_type")
    var effectsType: String? = null
}
