/*
 * Plain fastjson-mapped holder for an aid and a first channel's id and name; every field is
 * nullable and stays null until set.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class ChannelExt {
    @JSONField(name = "aid")
    var aid: Long? = null

    @JSONField(name = "first_channel_id")
    var firstChannelId: Long? = null

    @JSONField(name = "first_channel_name")
    var firstChannelName: String? = null
}
