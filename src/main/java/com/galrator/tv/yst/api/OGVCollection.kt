/*
 * Parcelable fastjson model with a list of cover strings and two info strings; the info strings
 * default to empty, so they stay non-null when keys are missing.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class OGVCollection : Parcelable {
    @JSONField(name = "covers")
    var covers: List<String>? = null

    @JSONField(name = "base_info")
    var baseInfo: String = ""

    @JSONField(name = "sub_info")
    var subInfo: String = ""
}
