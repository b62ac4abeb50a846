/*
 * Holds the personal center layout that fastjson parses: a title, bottom text and a list of
 * buttons. Each button has an icon, title, subtitle, an integer teenager_mode value and a
 * must_login flag.
 */
package com.galrator.tv.yst.api.personal

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class PersonalCenterMode {
    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "bottom_text")
    var bottomText: String? = null

    @JSONField(name = "buttons")
    var buttons: ArrayList<Button>? = null

    class Button {
        @JSONField(name = "icon")
        var icon: String? = null

        @JSONField(name = "button_subtitle")
        var buttonSubtitle: String? = null

        @JSONField(name = "button_title")
        var buttonTitle: String? = null

        @JSONField(name = "teenager_mode")
        var teenagerMode: Int? = null

        /**
         * Nullable, so a response without must_login leaves null rather than false.
         */
        @JSONField(name = "must_login")
        var mustLogin: Boolean? = null
    }
}
