/*
 * Parcelable button entry holding a label and a link; writeToParcel and readFrom handle the two
 * strings in the same order, so a parcel round trip restores both, nulls included.
 */
package com.galrator.tv.yst.ui.messagedialog

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class Btn() : Parcelable {
    var text: String? = null
    var url: String? = null


    /**
     * Must read in the order writeToParcel writes; apply returns this so CREATOR can build and
     * fill in one expression.
     */
    private fun readFrom(parcel: Parcel) = apply {
        text = parcel.readString()
        url = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Btn> {
        override fun createFromParcel(parcel: Parcel): Btn {
            return Btn().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<Btn?> {
            return arrayOfNulls(size)
        }
    }
}
