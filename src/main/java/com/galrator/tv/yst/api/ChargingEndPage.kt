/*
 * Holds a text and a flag mapped from the JSON keys text and no_list, and parcels them as a byte
 * followed by a string. CREATOR makes an empty instance and fills it through readFrom, which
 * returns that same instance.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class ChargingEndPage() : Parcelable {
    @JSONField(name = "text")
    var showOnlyText: String? = null
    @JSONField(name = "no_list")
    var shouldShowOnlyText: Boolean? = false

    /**
     * Writes the byte before the string. readFrom reads in that same order, so both
     * must change together.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // With a null parcel the ?. calls skip both writes; a null flag and a false flag both
        // write 0, so a null comes back as false.
        parcel?.writeByte(if (shouldShowOnlyText == true) 1 else 0)
        parcel?.writeString(showOnlyText)
    }

    private fun readFrom(parcel: Parcel) = apply {
        shouldShowOnlyText = parcel.readByte() != 0.toByte()
        showOnlyText = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChargingEndPage> {
        override fun createFromParcel(parcel: Parcel): ChargingEndPage {
            return ChargingEndPage().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<ChargingEndPage?> {
            return arrayOfNulls(size)
        }
    }

}
