/*
 * Wraps an optional VipWindow, read from the JSON key "window", so it can pass between Android
 * components as a Parcelable.
 */
package com.galrator.tv.yst.api.main

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.vip.VipWindow

@Keep
data class RedEnvelop(@field:JSONField(name = "window") var window: VipWindow? = null) :
    Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read in createFromParcel, and a null window is written
        // and read back as null.
        parcel.writeParcelable(window, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedEnvelop> {
        override fun createFromParcel(parcel: Parcel): RedEnvelop {
            return RedEnvelop(parcel.readParcelable(VipWindow::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<RedEnvelop?> {
            return arrayOfNulls(size)
        }
    }

}
