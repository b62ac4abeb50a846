/*
 * Holds a parcelable title and type pair. The Parcel constructor reads the two strings in the same
 * order writeToParcel writes them, and that order must stay matched. CREATOR lets Android rebuild
 * instances and arrays from a Parcel.
 */
package com.galrator.tv.yst.api.childSetting.model

import android.os.Parcel
import android.os.Parcelable

data class Button(
    var title: String? = null,
    var type: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Button> {
        override fun createFromParcel(parcel: Parcel) = Button(parcel)
        override fun newArray(size: Int): Array<Button?> = arrayOfNulls(size)
    }
}
