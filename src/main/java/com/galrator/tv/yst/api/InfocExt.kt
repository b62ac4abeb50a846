/*
 * A Parcelable holder of string identifiers that fastjson fills from snake_case keys; every field
 * is nullable and starts as null.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class InfocExt : Parcelable {
    @JSONField(name = "content_type")
    var contentType: String? = null

    @JSONField(name = "sid")
    var sid: String? = null

    @JSONField(name = "aid")
    var aid: String? = null

    @JSONField(name = "cid")
    var cid: String? = null

    @JSONField(name = "epid")
    var epId: String? = null

    /**
     * Maps the vider_type key exactly as spelled, so the JSON must use that spelling.
     */
    @JSONField(name = "vider_type")
    var viderType: String? = null
}
