/*
 * Carries a button's type code (default -1) and its label, read from the JSON keys type and
 * btn_text.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class EndPageButton : Parcelable {
    @JSONField(name = "type")
    var type = -1
    @JSONField(name = "btn_text")
    var text: String? = null
}
