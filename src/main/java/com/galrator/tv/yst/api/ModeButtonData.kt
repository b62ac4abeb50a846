/*
 * Describes one mode-selection button with a title, a subtitle, three icon strings, a
 * teenager-mode code and a must-login flag.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Every parameter has a default, so fastjson can build it through the no-argument constructor;
 * missing keys leave teenagerMode at 0 and mustLogin at false.
 */
@Keep
data class ModeButtonData(
    @JSONField(name = "button_title")
    var buttonTitle: String? = null,
    @JSONField(name = "button_subtitle")
    var buttonSubtitle: String? = null,
    @JSONField(name = "icon_focus")
    var iconFocus: String? = null,
    @JSONField(name = "icon_default")
    var iconDefault: String? = null,
    @JSONField(name = "icon_pink")
    var iconPink: String? = null,
    @JSONField(name = "teenager_mode")
    var teenagerMode: Int = 0,
    @JSONField(name = "must_login")
    var mustLogin: Boolean = false,
)
