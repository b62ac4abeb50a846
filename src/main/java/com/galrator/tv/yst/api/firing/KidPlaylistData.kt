/*
 * Holds one playlist window's texts, background image and two optional nested buttons, mapped by
 * fastjson from snake_case JSON keys onto camelCase properties.
 */
package com.galrator.tv.yst.api.firing

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Every parameter has a default, so a no-argument constructor exists for deserializing.
 */
@Keep
data class KidPlaylistData(
    @field:JSONField(name = "title")
    var title: String? = "",
    @field:JSONField(name = "sub_title")
    var subTitle: String? = "",
    @field:JSONField(name = "background_img")
    var backgroundImg: String? = "",
    @field:JSONField(name = "window_type")
    var windowType: String? = "",
    @field:JSONField(name = "left_button")
    var leftButton: KidPlaylistButton? = null,
    @field:JSONField(name = "right_button")
    var rightButton: KidPlaylistButton? = null
)
