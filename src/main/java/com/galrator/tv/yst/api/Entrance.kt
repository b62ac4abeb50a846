/*
 * Parcelable entrance model filled by fastjson, with each nullable field bound to the snake_case
 * JSON key in its @JSONField name, including a list of Buttons.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class Entrance : Parcelable {
    @JSONField(name = "buttons")
    var buttons: List<Buttons>? = null

    @JSONField(name = "img")
    var img: String? = null

    @JSONField(name = "jump_url")
    var jumpUrl: String? = null

    @JSONField(name = "score")
    var score: String? = null

    /**
     * Nullable Ints, so a missing show_dru or show_time key stays null and does not become 0.
     */
    @JSONField(name = "show_dru")
    var showDru: Int? = null

    @JSONField(name = "show_time")
    var showTime: Int? = null

    @JSONField(name = "style")
    var style: String? = null

    @JSONField(name = "sub_title")
    var subTitle: String? = null

    @JSONField(name = "text")
    var text: String? = null

    @JSONField(name = "title")
    var title: String? = null
}
