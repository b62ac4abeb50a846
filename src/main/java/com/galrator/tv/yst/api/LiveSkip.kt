/*
 * Parcelable fastjson model with a type code, a content id and two time strings, so it can be
 * parsed and passed between Android components.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class LiveSkip : Parcelable {
    @JSONField(name = "type")
    var type = 0

    @JSONField(name = "content_id")
    var contentId: Long = 0

    @JSONField(name = "cur_time")
    var curTime: String? = null

    @JSONField(name = "etime")
    var etime: String? = null
}
