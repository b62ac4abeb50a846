/*
 * Holds icon, url, internal_track_id and focus_page_id parsed from JSON; focusPageId is -1 when
 * absent.
 */
package com.galrator.tv.yst.api.broadside

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class BroadsideData {
    var icon: String? = ""

    var url: String? = ""

    @JSONField(name = "internal_track_id")
    var internalTrackId: String? = ""

    @JSONField(name = "focus_page_id")
    var focusPageId: Long = -1L
}
