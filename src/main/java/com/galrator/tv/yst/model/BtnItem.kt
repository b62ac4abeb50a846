/*
 * Parcelable holder for a button's nullable text and url, which Android rebuilds through CREATOR.
 */
package com.galrator.tv.yst.model

import android.os.Parcel
import android.os.Parcelable

class BtnItem() : Parcelable {
    var text: String? = null
    var url: String? = null

    /**
     * Reads text and then url, the same order writeToParcel writes them; changing one order
     * without the other swaps the fields.
     */
    constructor(parcel: Parcel) : this() {
        text = parcel.readString()
        url = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BtnItem> = object : Parcelable.Creator<BtnItem> {
            override fun createFromParcel(parcel: Parcel): BtnItem = BtnItem(parcel)

            override fun newArray(size: Int): Array<BtnItem?> = arrayOfNulls(size)
        }
    }
}
