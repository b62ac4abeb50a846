/*
 * A mutable holder that fastjson fills from JSON keys such as button_text and follow_click_type.
 * Any absent key leaves its field null, and @Keep keeps the class intact.
 */
package com.galrator.tv.yst.video.widget.follow

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class FollowData(
    @field:JSONField(name = "duration")var duration: Int? = null,
    @field:JSONField(name = "toast")var toast: String? = null,
    @field:JSONField(name = "title")var title: String? = null,
    @field:JSONField(name = "button_text")var buttonText: String? = null,
    @field:JSONField(name = "subtitle")var subtitle: String? = null,
    @field:JSONField(name = "follow_click_type") var followClickType: Int? = null
)
