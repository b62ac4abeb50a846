/*
 * Texts for a popup with a title, subtitle and button, each mapped from its JSON key and possibly
 * null.
 */
package com.galrator.tv.yst.api.kids

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class KidBlacklistResultPopup {
    @JSONField(name = "button_text")
    var buttonText: String? = null

    @JSONField(name = "subtitle")
    var subtitle: String? = null

    @JSONField(name = "title")
    var title: String? = null
}
