/*
 * Holds a type and a text field that fastjson fills from the JSON keys type and doc.
 */
package com.galrator.tv.yst.ui.setting

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class FeedBackTipRes {
    @JSONField(name = "type")
    var type: String? = null

    @JSONField(name = "doc")
    var content: String? = null
}
