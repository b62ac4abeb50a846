/*
 * Extends BaseLiveExt with live-room fields read by fastjson, including a nested LiveSkip, an
 * OpenNotify and a LiveButton list, each null when its key is missing. Parcelling is generated by
 * @Parcelize, and the class adds no logic of its own.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class LiveExt : BaseLiveExt() {

    @JSONField(name = "area_id")
    var areaId: Long = 0

    @JSONField(name = "parent_area_id")
    var parentAreaId: Long = 0

    @JSONField(name = "popularity_count")
    var popularityCount: String? = null

    @JSONField(name = "popularity_text")
    var popularityText: String? = null

    /**
     * liveType and status are nullable, so a missing key leaves them null, whereas feeType and
     * endPageCountdown fall back to 0.
     */
    @JSONField(name = "live_type")
    var liveType: Int? = null

    @JSONField(name = "feetype")
    var feeType: Int = 0

    @JSONField(name = "live_skip")
    var liveSkip: LiveSkip? = null

    @JSONField(name = "button")
    var button: List<LiveButton>? = null

    @JSONField(name = "status")
    var status: Int? = null

    @JSONField(name = "message")
    var message: String? = null

    @JSONField(name = "open_notify")
    var openNotify: OpenNotify? = null

    @JSONField(name = "chat_title")
    var chatTitle: String? = null

    @JSONField(name = "end_page_countdown")
    var endPageCountdown: Int = 0

}
