package com.galrator.tv.yst.api.interactiondb

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * 充电卡自定义文案。
 */
@Keep
data class ChargingGuideContent(
    @field:JSONField(name = "title") var title: String? = null,

    @field:JSONField(name = "subtitle") var subtitle: String? = null,

    @field:JSONField(name = "icon") var icon: String? = null,

    @field:JSONField(name = "countdown_icon") var countdownIcon: String? = null,

    @field:JSONField(name = "button_text") var buttonText: String? = null,

    @field:JSONField(name = "background") var background: String? = null,

    @field:JSONField(name = "button_background") var buttonBackground: String? = null,
)
