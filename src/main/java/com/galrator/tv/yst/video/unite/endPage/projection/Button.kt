/*
 * Holds a button's url and text, each bound from the JSON field of the same name.
 */
package com.galrator.tv.yst.video.unite.endPage.projection

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class Button {

    @JSONField(name = "url")
    var url: String? = null

    @JSONField(name = "text")
    var text: String? = null
}
