/*
 * Holds one booking card parsed by fastjson, with snake_case keys mapped to properties by
 * field-level JSONField names.
 */
package com.galrator.tv.yst.api.booking

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.main.EventModel

/**
 * Defaults apply when a key is absent, so a missing booking_id leaves bookingId at -1.
 */
@Keep
data class BookingItem(
    @field:JSONField(name = "card_type")
    var cardType: Int = 0,
    @field:JSONField(name = "booking_id")
    var bookingId: Long = -1,
    var title: String? = null,
    @field:JSONField(name = "region_scene_card")
    var regionSceneCard: String? = null,
    var subtitle: String? = null,
    var subtitle2: String? = null,
    var cover: String? = null,
    var cornermarks: MutableList<CornerMarks>? = null,
    var labels: MutableList<CornerMarks>? = null,
    @field:JSONField(name = "play_status")
    var playStatus: Int = 0,
    var uri: String? = null,
    var event : EventModel? = null
)
