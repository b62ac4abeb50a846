/*
 * A video reference with three integer ids that fastjson maps from the edge_id, cid and aid keys;
 * unlike Story, these ids are Int rather than Long. Instances cross a Parcel as three ints.
 */
package tv.danmaku.biliplayer.api.model

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class Video(
    @field:JSONField(name = "edge_id")
    var id: Int = 0,
    @field:JSONField(name = "cid")
    var cid: Int = 0,
    @field:JSONField(name = "aid")
    var aid: Int = 0,) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(parcel)
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads id, cid and aid in the order writeToParcel writes them, so both sides must change
     * together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(cid)
        parcel.writeInt(aid)
    }

    override fun describeContents(): Int {
        return 0
    }
}
