/*
 * Holds one banner entry read from JSON by the fastjson field names and passes it between Android
 * components as a Parcelable. The parcel constructor reads the five fields in exactly the order
 * writeToParcel writes them, so both must change together. taskId goes through writeValue and
 * readValue so that a null value survives the round trip.
 */
package com.galrator.tv.yst.api.vip

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class Banner(
    @JSONField(name = "image")
    var image: String? = "",

    @JSONField(name = "image_focus")
    var imageFocus: String? = "",

    @JSONField(name = "internal_track_id")
    var internalTrackId: String? = "",

    @JSONField(name = "task_id")
    var taskId: Long? = null,

    @JSONField(name = "activity_uid")
    var activityUid: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(imageFocus)
        parcel.writeString(internalTrackId)
        parcel.writeValue(taskId)
        parcel.writeString(activityUid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(parcel)
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
