/*
 * Carries the arguments for a play-URL request, read from JSON and passed as a Parcelable. All
 * five fields go through the parcel, written and read in the same order: one Int, three Longs,
 * then the nullable sectionId string.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class PlayurlArgs() : Parcelable {
    @JSONField(name = "playurl_type")
    var playurlType: Int = 0

    @JSONField(name = "object_id")
    var objectId: Long = 0

    @JSONField(name = "cid")
    var cid: Long = 0

    @JSONField(name = "highlight")
    var highlight: Long = 0

    @JSONField(name = "section_id")
    var sectionId: String? = null

    /**
     * Must mirror writeToParcel step for step. Swapping two Long reads would silently exchange the
     * objectId, cid or highlight values rather than fail.
     */
    private fun readFrom(parcel: Parcel) = apply {
        playurlType = parcel.readInt()
        objectId = parcel.readLong()
        cid = parcel.readLong()
        highlight = parcel.readLong()
        sectionId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(playurlType)
        parcel.writeLong(objectId)
        parcel.writeLong(cid)
        parcel.writeLong(highlight)
        parcel.writeString(sectionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayurlArgs> {
        override fun createFromParcel(parcel: Parcel): PlayurlArgs {
            return PlayurlArgs().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<PlayurlArgs?> {
            return arrayOfNulls(size)
        }
    }
}
