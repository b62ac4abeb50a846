/*
 * Holds an extension block parsed from JSON. fastjson maps each snake_case key onto a Kotlin
 * property through @JSONField, and nested objects such as rights, entrance and the buy button bind
 * to their own types. Every property is a mutable var with a default, so a key missing from the
 * JSON leaves null, 0 or false in place.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class PgcExt : Parcelable {

    @JSONField(name = "rights")
    var rights: Right? = null

    @JSONField(name = "pgc_type")
    var pgcType: String? = null

    @JSONField(name = "button_text")
    var buttonText: String? = null

    @JSONField(name = "user_status")
    var userStatus: UserStatus? = null

    @JSONField(name = "record")
    var record: String? = null

    /**
     * Stays 0 when the JSON has no playlist_epid key, because the type is a non-null Long.
     */
    @JSONField(name = "playlist_epid")
    var playListEpId: Long = 0
    @JSONField(name = "style")
    var style:String? = null

    @JSONField(name = "entrance")
    var entrance: Entrance? = null

    @JSONField(name = "score")
    var score: String? = null

    @JSONField(name = "favorites")
    var favorites: String? = null

    @JSONField(name = "is_fourk")
    var isFourk: Boolean? = null

    /**
     * Defaults to false rather than null, unlike isFourk, so a missing key reads as not hidden.
     */
    @JSONField(name = "view_close_uploader")
    var hideUploader: Boolean? = false

    @JSONField(name = "buy_button")
    var buyButton: BuyButton? = null

    @JSONField(name = "show_index")
    var showIndex: String? = null

    @JSONField(name = "highlight_v2")
    var highlightV2: HighlightV2? = null

    @JSONField(name = "marquee_desc")
    var marqueeDesc: List<String>? = null

    @JSONField(name = "entrance_v2")
    var entranceV2: EntranceV2? = null

    @JSONField(name = "entrance_v3")
    var entranceV3: EntranceV3? = null

    @JSONField(name = "title_cover")
    var titleCover: String? = null

    @JSONField(name = "resource_from")
    var resourceFrom: String? = null

}
