/*
 * Teenager mode entry: title, button text, jump schema and Info items. show defaults to false when
 * the key is missing.
 */
package com.galrator.tv.yst.api.play

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class TeenagerEntry {
    @JSONField(name = "title")
    var title: String? = null
    @JSONField(name = "show")
    var show: Boolean = false
    @JSONField(name = "button_text")
    var buttonText: String? = null
    @JSONField(name = "jump_schema")
    var jumpSchema: String? = null
    @JSONField(name = "infos")
    var infos: List<Info>? = null
}
