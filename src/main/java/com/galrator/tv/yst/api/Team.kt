package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class Team : Parcelable {
    /**
     * Absent keys leave these as null rather than zero or empty.
     */
    @JSONField(name = "tid")
    var tid: Long? = null

    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "score")
    var score: Int? = null

    @JSONField(name = "logo")
    var logo: String? = null
}
