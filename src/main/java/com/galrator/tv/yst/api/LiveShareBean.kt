/*
 * Holds a live-room share payload parsed by fastjson, mapping snake_case JSON keys onto Kotlin
 * properties.
 */
package com.galrator.tv.yst.api

import com.alibaba.fastjson.annotation.JSONField

class LiveShareBean {
    var desc: String? = null
    var title: String? = null

    @JSONField(name = "activity_id")
    var activityId: Int? = 0

    @JSONField(name = "room_id")
    var roomId: Int? = 0

    @JSONField(name = "qr_image_url")
    var imageUrl: String? = null

    @JSONField(name = "video_type")
    var videoType: Int? = 0
    /**
     * Numeric fields start at 0, so a missing key reads as 0 rather than null.
     */
    var duration: Int? = 0
    var delay: Int? = 0
    var period: Int? = 0
}
