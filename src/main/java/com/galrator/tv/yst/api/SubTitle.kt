/*
 * One subtitle line read from JSON, with text, icon, jump target and a second line, kept from
 * shrinking by @Keep.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class SubTitle : Parcelable {
    @JSONField(name = "text")
    var text: String? = null

    @JSONField(name = "icon")
    var icon: String? = null

    @JSONField(name = "jump_to")
    var jumpTo: String? = null

    @JSONField(name = "subtitle_second")
    var subtitleSecond: String? = null

    /**
     * Builds a new SubTitle holding the same four values. The copy's fields can be reassigned
     * without touching this one, but the string values are shared.
     */
    fun copy(): SubTitle {
        val result = SubTitle()
        result.icon = icon
        result.text = text
        result.jumpTo = jumpTo
        result.subtitleSecond = subtitleSecond
        return result
    }
}
