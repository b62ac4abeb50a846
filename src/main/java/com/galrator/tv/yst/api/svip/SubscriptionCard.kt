/*
 * Holds a subscription card that fastjson decodes from JSON, its text and image strings plus a
 * nested Button; each property reads the snake_case key named in its JSONField.
 */
package com.galrator.tv.yst.api.svip

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Missing keys stay null, so callers must null-check every property.
 */
@Keep
data class SubscriptionCard (
    @field:JSONField(name = "card_type")
    var cardType: Int? = null,

    @field:JSONField(name = "subscription_title")
    var subscriptionTitle: String? = null,

    @field:JSONField(name = "subscription_subtitle")
    var subscriptionSubtitle: String? = null,

    @field:JSONField(name = "subscription_image")
    var subscriptionImage: String? = null,

    @field:JSONField(name = "subscription_background")
    var subscriptionBackground: String? = null,

    @field:JSONField(name = "subscription_button")
    var subscriptionButton: Button? = null
)
