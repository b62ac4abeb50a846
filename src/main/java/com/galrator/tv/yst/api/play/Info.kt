/*
 * One icon-and-text item inside a teenager entry; both fields default to empty strings.
 */
package com.galrator.tv.yst.api.play

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class Info {
    @JSONField(name = "icon")
    var icon: String = ""
    @JSONField(name = "text")
    var text: String = ""
}
