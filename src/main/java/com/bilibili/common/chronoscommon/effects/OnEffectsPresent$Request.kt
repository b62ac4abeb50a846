/*
 * OnEffectsPresent request adding an extra JSON string, kept as raw text, to the inherited
 * identifier and type.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

@Keep
@Invokable(method = "OnEffectsPresent")
class `OnEffectsPresent$Request` : EffectsMessage() {
    /**
     * 扩展 JSONString
     */
    @JSONField(name = "extra_json_string")
    var extraJsonString: String? = null
}
