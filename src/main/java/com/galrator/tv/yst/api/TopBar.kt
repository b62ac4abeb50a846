/*
 * A top bar entry with normal and focused pictures, a link id, a schema and an icon type. @field:
 * places each JSON name on the backing field.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
data class TopBar(
    @field:JSONField(name = "focus_pic")
    var focusPic: String? = null,
    @field:JSONField(name = "internal_link_id")
    var internalLinkId: String? = null,
    @field:JSONField(name = "pic")
    var pic: String? = null,
    @field:JSONField(name = "schema")
    var schema: String? = null,
    @field:JSONField(name = "icon_type")
    var iconType: Int? = null
)
