/*
 * Parcelable corner-mark model filled by fastjson, with each field bound to the snake_case JSON
 * key in its @JSONField name; isInvalid reports whether it has neither text nor cover.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class Cornermark : Parcelable {
    @JSONField(name = "bg_color")
    var bgColor: String? = null

    @JSONField(name = "bold")
    var bold: Boolean = false

    @JSONField(name = "border_color")
    var borderColor: String? = null

    @JSONField(name = "cover")
    var cover: String? = null

    @JSONField(name = "link")
    var link: String? = null

    /**
     * Nullable, so a missing style key stays null and does not become 0.
     */
    @JSONField(name = "style")
    var style: Int? = null

    @JSONField(name = "text")
    var text: String? = null

    @JSONField(name = "text_color")
    var textColor: String? = null

    /**
     * True when both text and cover are null or empty.
     */
    fun isInvalid(): Boolean {
        // Example: text "" with cover null gives true.
        return text.isNullOrEmpty() && cover.isNullOrEmpty()
    }

    /**
     * Lists all eight fields, in a different order from their declarations.
     */
    override fun toString(): String {
        return "Cornermark(text=$text, textColor=$textColor, bgColor=$bgColor, borderColor=$borderColor, bold=$bold, cover=$cover, link=$link, style=$style)"
    }
}
