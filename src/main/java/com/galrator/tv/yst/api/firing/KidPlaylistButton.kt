/*
 * Describes a kid-playlist button; isDefault and windowEvent are non-null, and windowEvent
 * defaults to KID_PLAYLIST_EVENT_CREATE (6).
 */
package com.galrator.tv.yst.api.firing

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class KidPlaylistButton(
    @JSONField(name = "title")
    var title: String? = "",

    @JSONField(name = "is_default")
    var isDefault: Boolean = false,

    @JSONField(name = "window_event")
    var windowEvent: Int = KID_PLAYLIST_EVENT_CREATE,
)
