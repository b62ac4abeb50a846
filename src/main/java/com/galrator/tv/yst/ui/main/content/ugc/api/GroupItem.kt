/*
 * Describes one group entry mapped by fastjson. Each string field defaults to an empty string
 * rather than null, but every one stays nullable.
 */
package com.galrator.tv.yst.ui.main.content.ugc.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.main.EventModel

/**
 * The default and event properties have no JSONField name, so they are matched by property name.
 */
@Keep
data class GroupItem (
        @JSONField(name = "id")
        var id: String? = "",

        @JSONField(name = "title")
        var title: String? = "",

        @JSONField(name = "cover")
        var cover: String? = "",

        @JSONField(name = "color_img")
        var colorImg: String? = "",

        @JSONField(name = "aid")
        var aid: String? = "",

        @JSONField(name = "type")
        var type: Int = 0,

        var default: Boolean? = false,

        var event: EventModel? = null
)
