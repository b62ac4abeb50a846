/*
 * An interaction entry with an icon, text, a type and a jump_to target, all kept as raw nullable
 * strings that fastjson fills.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class Interaction : Parcelable {
    @JSONField(name = "icon")
    var icon: String? = null

    @JSONField(name = "text")
    var text: String? = null

    @JSONField(name = "type")
    var type: String? = null

    @JSONField(name = "jump_to")
    var jumpTo: String? = null
}
