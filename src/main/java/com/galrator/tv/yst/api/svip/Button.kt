/*
 * Describes a button that fastjson decodes, shared by BenefitCard and SubscriptionCard; each
 * property reads the JSON key named in its JSONField.
 */
package com.galrator.tv.yst.api.svip

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.BadgeContent

/**
 * All-default parameters give fastjson a no-argument constructor.
 */
@Keep
data class Button (
    @field:JSONField(name = "text")
    var text: String? = null,

    @field:JSONField(name = "button")
    var button: String? = null,

    @field:JSONField(name = "button_focus")
    var buttonFocus: String? = null,

    @field:JSONField(name = "jump_schema")
    var jumpSchema: String? = null,

    @field:JSONField(name = "cornermark")
    var cornermark: BadgeContent? = null
)
