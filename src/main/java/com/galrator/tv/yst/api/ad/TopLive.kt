/*
 * Holds one JSON object describing a live room with ad settings: room id and status, a fallback
 * video URL, timing values, exit text, key codes, display options, URL lists grouped by playback
 * point, and creative metadata. Fastjson fills it by matching each snake_case JSON key to the
 * field named in its annotation.
 */
package com.galrator.tv.yst.api.ad

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Keep stops shrinking from removing or renaming this class, which reflection-based parsing relies
 * on. Because every parameter has a default, Kotlin also generates a no-arg constructor. Keys
 * absent from the JSON leave 0, false or null.
 */
@Keep
data class TopLive(
    @field:JSONField(name = "room_id") var roomId: Long = 0,
    @field:JSONField(name = "live_status") var liveStatus: Long = 0,
    @field:JSONField(name = "fallback_video_url") var fallbackVideoUrl: String? = null,
    @field:JSONField(name = "pull_up_delay") var pullUpDelay: Long = 0,
    @field:JSONField(name = "exit_text") var exitText: String? = null,
    @field:JSONField(name = "key_code") var keyCode: MutableList<Int>? = null,
    @field:JSONField(name = "title_position_switch") var titlePositionSwitch: Boolean = false,
    @field:JSONField(name = "splash_duration") var splashDuration: Int = 0,
    @field:JSONField(name = "ad_tag_style") var adTagStyle: AdExt.AdTag? = null,
    @field:JSONField(name = "process0_urls") var process0Urls: MutableList<String>? = null,
    @field:JSONField(name = "play3s_urls") var play3sUrls: MutableList<String>? = null,
    @field:JSONField(name = "play5s_urls") var play5sUrls: MutableList<String>? = null,
    @field:JSONField(name = "play10s_urls") var play10sUrls: MutableList<String>? = null,
    @field:JSONField(name = "play15s_urls") var play15sUrls: MutableList<String>? = null,
    @field:JSONField(name = "custom_play_urls") var customPlayUrls: MutableList<AdExt.CustomPlayUrl>? = null,
    @field:JSONField(name = "title") var title: String? = null,
    @field:JSONField(name = "cover") var cover: String? = null,
    @field:JSONField(name = "ott_jump_url") var ottJumpUrl: String? = null,
    @field:JSONField(name = "track_id") var trackId: String? = null,
    @field:JSONField(name = "sales_type") var salesType: String? = null,
    @field:JSONField(name = "creative_id") var creativeId: Long = 0
): Serializable
