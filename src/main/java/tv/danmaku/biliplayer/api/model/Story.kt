/*
 * A story entry whose properties fastjson fills from the JSON keys named in each JSONField
 * annotation, and which can pass between Android components as a Parcelable. The CREATOR companion
 * rebuilds instances through the Parcel constructor, which must read values in exactly the order
 * writeToParcel writes them.
 */
package tv.danmaku.biliplayer.api.model

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class Story(
    @field:JSONField(name = "edge_id")
    var id: Long = 0,
    @field:JSONField(name = "cid")
    var cid: Long = 0,
    @field:JSONField(name = "title")
    var title: String = "",
    @field:JSONField(name = "is_current")
    var current: Int = 0,
    @field:JSONField(name = "start_pos")
    var startPosition: Long = 0,
    @field:JSONField(name = "cover")
    var cover: String = "",
    @field:JSONField(name = "cursor")
    var cursor: Int = 0) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Story> {
        override fun createFromParcel(parcel: Parcel): Story {
            return Story(parcel)
        }

        override fun newArray(size: Int): Array<Story?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads id, cid, title, current, startPosition, cover and cursor in writeToParcel order;
     * reordering either side shifts every later value, and a null string slot makes !! throw
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(cid)
        parcel.writeString(title)
        parcel.writeInt(current)
        parcel.writeLong(startPosition)
        parcel.writeString(cover)
        parcel.writeInt(cursor)
    }

    override fun describeContents(): Int {
        return 0
    }
}
