/*
 * Holds permission and restriction values mapped by fastjson from JSON; each allow_* key becomes
 * an Int defaulting to 0 when absent, and the class declares itself Parcelable through @Parcelize.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class Right : Parcelable {
    @JSONField(name = "allow_bp")
    var allowBp: Int = 0

    @JSONField(name = "allow_buy")
    var allowBuy: Int = 0

    @JSONField(name = "allow_download")
    var allowDownload: Int = 0

    @JSONField(name = "allow_fav")
    var allowFav: Int = 0

    @JSONField(name = "allow_follow")
    var allowFollow: Int = 0

    @JSONField(name = "allow_index")
    var allowIndex: Int = 0

    @JSONField(name = "allow_like")
    var allowLike: Int = 0

    @JSONField(name = "allow_review")
    var allowReview: Int = 0

    /**
     * These two fields are Long rather than Int, both defaulting to 0.
     */
    @JSONField(name = "area_limit")
    var areaLimit: Long = 0

    @JSONField(name = "ban_area_show")
    var banAreaShow: Long = 0

    @JSONField(name = "copyright")
    var copyright: String? = null

    /**
     * The JSON key is_preview maps to a property named preview, without the is prefix.
     */
    @JSONField(name = "is_preview")
    var preview: Int = 0

}
