/*
 * Maps a JSON response onto properties via fastjson, reading the channel_list, pn, ps, total and
 * channel_name keys.
 */
package com.galrator.tv.yst.ui.main.content.ugc.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Keep stops shrinking from renaming or removing this class. Every property has a default, so
 * absent keys leave null items, zero counts or an empty channel name.
 */
@Keep
data class UGCSquareGroupRsp(
    @JSONField(name = "channel_list")
    var items: List<GroupItem>? = null,

    @JSONField(name = "pn")
    var pn: Int = 0,

    @JSONField(name = "ps")
    var ps: Int = 0,

    @JSONField(name = "total")
    var total: Long = 0L,

    @JSONField(name = "channel_name")
    var channelName: String? = ""
)
