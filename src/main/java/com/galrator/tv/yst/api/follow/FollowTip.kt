/*
 * Holds the strings for the follow tip, including image and login prompt texts; fastjson fills
 * each field from its snake_case key, and absent keys leave null.
 */
package com.galrator.tv.yst.api.follow

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class FollowTip(
    @field:JSONField(name = "feed_tip")
    var feedTip: String? = null,
    @field:JSONField(name = "login_button")
    var loginButton: String? = null,
    @field:JSONField(name = "login_tip")
    var loginTip: String? = null,
    @field:JSONField(name = "tip_img")
    var tipImg: String? = null,
    @field:JSONField(name = "tip_text")
    var tipText: String? = null
)
