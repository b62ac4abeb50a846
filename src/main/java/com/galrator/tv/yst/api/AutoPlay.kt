/*
 * Holds a count and a list of Cid entries for auto play, parsed from JSON. Unlike the other
 * classes here, it writes both fields to a Parcel and reads them back in the same order.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class AutoPlay() : Parcelable {
    @JSONField(name = "cid_list")
    var cidList: List<Cid>? = null

    @JSONField(name = "cid_count")
    var cidCount: Long = 0

    /**
     * The count goes first and the list second, and readFrom must read them in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(cidCount)
        parcel.writeTypedList(cidList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirrors writeToParcel. If a null list was written, createTypedArrayList returns null, so
     * cidList can come back null.
     */
    private fun readFrom(parcel: Parcel) = apply {
        cidCount = parcel.readLong()
        cidList = parcel.createTypedArrayList(Cid.CREATOR)
    }

    /**
     * A companion named CREATOR becomes the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<AutoPlay> {
        override fun createFromParcel(parcel: Parcel): AutoPlay {
            return AutoPlay().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<AutoPlay?> {
            return arrayOfNulls(size)
        }
    }
}
