/*
 * Holds one function card parsed from JSON: a title, a jump URL, and icon and background images
 * with separate focused-state variants, plus an optional corner badge.
 */
package com.galrator.tv.yst.api.svip

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.BadgeContent

/**
 * Every property defaults to null, so absent JSON keys stay null and Kotlin also emits a
 * no-argument constructor.
 */
@Keep
data class SvipFunctionCard(
    @field:JSONField(name = "title")
    var title: String? = null,
    @field:JSONField(name = "jump_url")
    var jumpUrl: String? = null,
    @field:JSONField(name = "icon")
    var icon: String? = null,
    @field:JSONField(name = "background")
    var background: String? = null,
    @field:JSONField(name = "icon_focus")
    var iconFocus: String? = null,
    @field:JSONField(name = "background_focus")
    var backgroundFocus: String? = null,
    @field:JSONField(name = "cornermark")
    var cornermark: BadgeContent? = null,
)
