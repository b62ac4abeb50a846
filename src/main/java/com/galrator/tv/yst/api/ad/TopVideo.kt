/*
 * Holds one promoted video entry that fastjson fills from JSON, mapping each snake_case key to a
 * property through field annotations. Because every property has a default, the class gets a
 * no-argument constructor, so fastjson can create an empty instance and then set fields. Keys
 * missing from the JSON leave numbers at zero, flags false and references null.
 */
package com.galrator.tv.yst.api.ad

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Keep stops shrinking from stripping members that fastjson reaches only by reflection. The field
 * target puts each JSONField on the backing field rather than on the constructor parameter or
 * getter. Lists are bound as given, with no checks.
 */
@Keep
data class TopVideo(
    @field:JSONField(name = "avid")
    var avid: Long = 0,

    @field:JSONField(name = "is_available")
    var isAvailable: Boolean = false,

    @field:JSONField(name = "pull_up_delay")
    var pullUpDelay: Long = 0,

    @field:JSONField(name = "exit_text")
    var exitText: String? = null,

    @field:JSONField(name = "key_code")
    var keyCode: List<Int>? = null,

    @field:JSONField(name = "title_position_switch")
    var titlePositionSwitch: Boolean = false,

    @field:JSONField(name = "splash_duration")
    var splashDuration: Int = 0,

    @field:JSONField(name = "ad_tag_style")
    var adTagStyle: com.galrator.tv.yst.api.ad.AdExt.AdTag? = null,

    @field:JSONField(name = "process0_urls")
    var process0Urls: List<String>? = null,

    @field:JSONField(name = "play3s_urls")
    var play3sUrls: List<String>? = null,

    @field:JSONField(name = "play5s_urls")
    var play5sUrls: List<String>? = null,

    @field:JSONField(name = "play10s_urls")
    var play10sUrls: List<String>? = null,

    @field:JSONField(name = "play15s_urls")
    var play15sUrls: List<String>? = null,

    @field:JSONField(name = "custom_play_urls")
    var customPlayUrls: List<com.galrator.tv.yst.api.ad.AdExt.CustomPlayUrl>? = null,

    @field:JSONField(name = "title")
    var title: String? = null,

    @field:JSONField(name = "cover")
    var cover: String? = null,

    @field:JSONField(name = "ott_jump_url")
    var ottJumpUrl: String? = null,

    @field:JSONField(name = "track_id")
    var trackId: String? = null,

    @field:JSONField(name = "sales_type")
    var salesType: String? = null,

    @field:JSONField(name = "creative_id")
    var creativeId: Long = 0,
) : Serializable
