/*
 * Holds one button entry read from JSON, with the snake_case keys mapped onto the two transform
 * properties.
 */
package com.galrator.tv.yst.api.category

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class LockButton {
    var type: Int = 0
    var text: String? = ""

    @JSONField(name = "transform_text")
    var transformText: String? = ""
    var icon: String? = ""

    @JSONField(name = "transform_icon")
    var transformIcon: String? = ""
}
