/*
 * Keeps the start and end times as raw, unparsed strings from start_time and end_time; @Parcelize
 * makes the class Parcelable.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class HighlightV2 : Parcelable {
    @JSONField(name = "start_time")
    var startTime: String? = null

    @JSONField(name = "end_time")
    var endTime: String? = null
}
