/*
 * Holds one play-list tab parsed from JSON. listType here is a Long, while Play stores the same
 * key as an Int.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class PlayListTab : Parcelable {
    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "group_id")
    var groupId: Int = 0

    @JSONField(name = "list_type")
    var listType: Long = 0
}
