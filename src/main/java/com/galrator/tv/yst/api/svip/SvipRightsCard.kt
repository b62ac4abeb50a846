/*
 * Holds one rights card parsed from JSON: a title, a jump URL, a background image and a list of
 * image URLs, each with a focused-state variant, plus an optional corner badge.
 */
package com.galrator.tv.yst.api.svip

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.BadgeContent

/**
 * The property imgFocus binds the key imgs_focus; both lists stay null, not empty, when their keys
 * are absent.
 */
@Keep
data class SvipRightsCard(
    @field:JSONField(name = "title")
    var title: String? = null,
    @field:JSONField(name = "background")
    var background: String? = null,
    @field:JSONField(name = "imgs")
    var imgs: List<String>? = null,
    @field:JSONField(name = "background_focus")
    var backgroundFocus: String? = null,
    @field:JSONField(name = "imgs_focus")
    var imgFocus: List<String>? = null,
    @field:JSONField(name = "cornermark")
    var cornermark: BadgeContent? = null,
    @field:JSONField(name = "jump_url")
    var jumpUrl: String? = null,
)
