/*
 * Describes a styled text label read by fastjson, with colours kept as strings and numeric type
 * and style codes. writeToParcel and readFrom move ten fields in one shared order. CREATOR starts
 * from a default Label before reading, so focusedTextColor is not carried and stays null after a
 * round trip. Two getters test labelType against fixed codes.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class Label() : Parcelable {

    @JSONField(name = "label_type")
    var labelType = 0

    @JSONField(name = "text")
    var text: String? = null

    @JSONField(name = "bg_color")
    var bgColor: String? = null

    @JSONField(name = "text_color")
    var textColor: String? = null

    @JSONField(name = "border_color")
    var borderColor: String? = null

    //样式
    @JSONField(name = "style")
    var style = 0

    @JSONField(name = "cover")
    var cover: String? = null

    @JSONField(name = "link")
    var link: String? = null

    @JSONField(name = "line")
    var line: Int? = null

    @JSONField(name = "bold")
    var bold: Boolean? = null

    @JSONField(name = "focused_text_color")
    var focusedTextColor: String? = null

    private fun readFrom(parcel: Parcel) = apply {
        text = parcel.readString()
        labelType = parcel.readInt()
        textColor = parcel.readString()
        bgColor = parcel.readString()
        style = parcel.readInt()
        cover = parcel.readString()
        borderColor = parcel.readString()
        bold = parcel.readByte() != 0.toByte()
        link = parcel.readString()
        line = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(labelType)
        parcel.writeString(textColor)
        parcel.writeString(bgColor)
        parcel.writeInt(style)
        parcel.writeString(cover)
        parcel.writeString(borderColor)
        // A null bold is written as 0, so after parcelling it reads back as false rather than
        // null; only true survives unchanged.
        parcel.writeByte(if (bold == true) 1.toByte() else 0)
        parcel.writeString(link)
        // A null line is written as 0 and comes back as 0, since readFrom has no way to restore
        // null.
        parcel.writeInt(line ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * labelType is matched exactly against 6 here and against 1 below, so a label satisfies at
     * most one of the two checks.
     */
    fun isLiveType(): Boolean {
        return 6 == labelType
    }

    val isSubTitleType: Boolean
        get() = 1 == labelType

    companion object CREATOR : Parcelable.Creator<Label> {
        override fun createFromParcel(parcel: Parcel): Label {
            return Label().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<Label?> {
            return arrayOfNulls(size)
        }
    }
}
