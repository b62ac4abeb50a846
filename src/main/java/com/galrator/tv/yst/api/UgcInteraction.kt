/*
 * Describes one interaction control: its normal text and icon, checked variants for the selected
 * state, a hide flag and a toast message. UgcExt holds a list of these.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class UgcInteraction() : Parcelable {
    @JSONField(name = "type")
    var type: String? = null

    @JSONField(name = "icon")
    var icon: String? = null

    @JSONField(name = "text")
    var text: String? = null

    @JSONField(name = "checked_text")
    var checkedText: String? = null

    @JSONField(name = "checked_icon")
    var checkedIcon: String? = null

    /**
     * hide is a nullable Int, so an absent key stays null rather than 0.
     */
    @JSONField(name = "hide")
    var hide: Int? = null

    @JSONField(name = "toast")
    var toast: String? = null

    /**
     * Prints all seven fields, which helps when logging parsed interactions.
     */
    override fun toString(): String {
        return "UgcInteraction(type=$type, icon=$icon, text=$text, checkedText=$checkedText, checkedIcon=$checkedIcon, hide=$hide, toast=$toast)"
    }
}
