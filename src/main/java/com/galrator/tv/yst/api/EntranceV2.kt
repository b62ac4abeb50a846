/*
 * Holds an entrance prompt that fastjson parses: a title, an image, a jump URL, a countdown and
 * the text around a cancel option. Each field is null when its key is missing. Parceling carries
 * no field values, so a parcel round trip yields an empty instance.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class EntranceV2 : Parcelable {
    @JSONField(name = "cancel_text_prefix")
    var cancelTextPrefix: String? = null

    @JSONField(name = "cancel_text_suffix")
    var cancelTextSuffix: String? = null

    @JSONField(name = "countdown")
    var countdown: Int? = null

    @JSONField(name = "countdown_text")
    var countdownText: String? = null

    @JSONField(name = "img")
    var img: String? = null

    @JSONField(name = "jump_url")
    var jumpUrl: String? = null

    @JSONField(name = "title")
    var title: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the int 1. createFromParcel reads exactly one int, so both sides must change
     * together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<EntranceV2> {
        override fun createFromParcel(parcel: Parcel): EntranceV2 {
            parcel.readInt()
            return EntranceV2()
        }

        override fun newArray(size: Int): Array<EntranceV2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<EntranceV2> = Creator()
    }
}
