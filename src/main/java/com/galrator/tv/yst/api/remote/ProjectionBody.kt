/*
 * Carries the fields of a projection request between Android components as a Parcelable. The
 * parcel constructor reads back exactly what writeToParcel writes, in the same order, and CREATOR
 * hands that constructor to the platform. Strings that come back null are turned into empty text,
 * except command, which stays nullable.
 */
package com.galrator.tv.yst.api.remote

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ProjectionBody() : Parcelable {

    /**
     * Not written to or read from the parcel, so a rebuilt instance holds 0 here.
     */
    var video_type = 0

    var aid: Long = 0

    var cid: Long = 0

    var mid: Long = 0

    var extra: String = ""

    var seekTS: Long = 0

    var deviceInfo: String = ""

    var buriedDataStr: String = ""

    var mMessageId = 0L

    var content_type: Int = 0

    var season_id: Long = 0

    var epid: Long = 0

    var roomId: Long = 0

    var command: String? = null

    var startTime: Long = 0

    /**
     * Reads must follow writeToParcel's order field by field; adding a field means adding it at
     * the same position in both methods.
     */
    constructor(parcel: Parcel) : this() {
        aid = parcel.readLong()
        cid = parcel.readLong()
        mid = parcel.readLong()
        extra = parcel.readString() ?: ""
        seekTS = parcel.readLong()
        deviceInfo = parcel.readString() ?: ""
        mMessageId = parcel.readLong()
        content_type = parcel.readInt()
        season_id = parcel.readLong()
        epid = parcel.readLong()
        roomId = parcel.readLong()
        command = parcel.readString()
        startTime = parcel.readLong()
        buriedDataStr = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(aid)
        parcel.writeLong(cid)
        parcel.writeLong(mid)
        parcel.writeString(extra)
        parcel.writeLong(seekTS)
        parcel.writeString(deviceInfo)
        parcel.writeLong(mMessageId)
        parcel.writeInt(content_type)
        parcel.writeLong(season_id)
        parcel.writeLong(epid)
        parcel.writeLong(roomId)
        parcel.writeString(command)
        parcel.writeLong(startTime)
        parcel.writeString(buriedDataStr)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints only some fields; deviceInfo, buriedDataStr, mMessageId and video_type are left out.
     */
    override fun toString(): String {
        return "ProjectionBody(aid=$aid, cid=$cid, mid=$mid, extra='$extra', seekTS=$seekTS" +
                ", content_type=$content_type, season_id=$season_id, epid=$epid, roomId=$roomId" +
                ", command=$command, startTime=$startTime)"
    }

    /**
     * Named CREATOR so the platform's Parcelable lookup finds it.
     */
    companion object CREATOR : Parcelable.Creator<ProjectionBody> {
        override fun createFromParcel(parcel: Parcel): ProjectionBody {
            return ProjectionBody(parcel)
        }

        override fun newArray(size: Int): Array<ProjectionBody?> {
            return arrayOfNulls(size)
        }
    }

}
