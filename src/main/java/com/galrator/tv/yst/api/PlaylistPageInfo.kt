/*
 * Holds page metadata that fastjson maps from snake_case JSON keys and that Parcelize makes
 * Parcelable; a field absent from the JSON keeps its default of 0 or false.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class PlaylistPageInfo : Parcelable {
    @JSONField(name = "page_num")
    var pageNum: Int = 0

    @JSONField(name = "page_size")
    var pageSize: Int = 0

    @JSONField(name = "start_page_num")
    var startPageNum: Int = 0

    @JSONField(name = "end_page_num")
    var endPageNum: Int = 0

    @JSONField(name = "has_next")
    var hasNext: Boolean = false

    @JSONField(name = "has_previous")
    var hasPrevious: Boolean = false

    @JSONField(name = "total")
    var total: Int = 0

    @JSONField(name = "target_page_num")
    var targetPageNum: Int = 0
}
