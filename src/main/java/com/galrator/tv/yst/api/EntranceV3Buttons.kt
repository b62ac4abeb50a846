/*
 * Groups the follow and jump button settings of an EntranceV3, read from the follow and jump JSON
 * keys. Either one is null when its key is missing. The parcel form holds only one int, so
 * unparceling returns both buttons as null.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class EntranceV3Buttons : Parcelable {
    @JSONField(name = "follow")
    var follow: EntranceV3ButtonConfig? = null

    @JSONField(name = "jump")
    var jump: EntranceV3ButtonConfig? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<EntranceV3Buttons> {
        override fun createFromParcel(parcel: Parcel): EntranceV3Buttons {
            parcel.readInt()
            return EntranceV3Buttons()
        }

        override fun newArray(size: Int): Array<EntranceV3Buttons?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<EntranceV3Buttons> = Creator()
    }
}
