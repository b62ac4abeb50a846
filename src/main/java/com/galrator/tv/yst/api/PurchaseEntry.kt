/*
 * Holds one purchase entry whose properties fastjson fills from the snake_case keys named in each
 * @JSONField, and declares itself Parcelable through @Parcelize. Equality and hashing are written
 * by hand over the same nine properties, so two separately parsed entries with identical fields
 * compare equal and land in the same hash bucket.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class PurchaseEntry : Parcelable {
    @JSONField(name = "button_style")
    var buttonStyle: Int = 0

    @JSONField(name = "button_text")
    var buttonText: String? = ""

    @JSONField(name = "icon")
    var icon: String? = ""

    @JSONField(name = "icon_focus")
    var iconFocus: String? = ""

    @JSONField(name = "image_url")
    var imageUrl: String? = ""

    @JSONField(name = "image_focus_url")
    var imageFocusUrl: String? = ""

    @JSONField(name = "schema")
    var schema: String? = ""

    @JSONField(name = "internal_track_id")
    var internalTrackId: String? = ""

    /**
     * Defaults to 1 rather than 0 when the key is absent from the JSON.
     */
    @JSONField(name = "jump_type")
    var jumpType: Int = 1

    /**
     * Compares every property, nullable strings with ==, so null matches only null and never an
     * empty string.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PurchaseEntry) {
            return false
        }
        return buttonText == other.buttonText && buttonStyle == other.buttonStyle &&
                icon == other.icon && iconFocus == other.iconFocus &&
                imageUrl == other.imageUrl && imageFocusUrl == other.imageFocusUrl &&
                schema == other.schema && internalTrackId == other.internalTrackId &&
                jumpType == other.jumpType
    }

    /**
     * Folds the nine properties in with multiplier 31, counting null strings as 0 and letting Int
     * overflow wrap; with every string null, buttonStyle 0 and jumpType 1, each step stays 0 until
     * the last gives 31*0+1 = 1.
     */
    override fun hashCode(): Int {
        var result = buttonText?.hashCode() ?: 0
        result = 31 * result + buttonStyle
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (iconFocus?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (imageFocusUrl?.hashCode() ?: 0)
        result = 31 * result + (schema?.hashCode() ?: 0)
        result = 31 * result + (internalTrackId?.hashCode() ?: 0)
        result = 31 * result + jumpType
        return result
    }

}
