/*
 * Parcelable paging info parsed from JSON. totalPage is read from the page_num key.
 */
package com.galrator.tv.yst.api.zone

import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class Page(
        var num: Int = 0,
        var size: Int = 0,
        var total: Int = 0,
        @field:JSONField(name = "page_num") var totalPage: Int = 0,
) : Parcelable
