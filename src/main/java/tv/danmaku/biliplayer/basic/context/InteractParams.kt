/*
 * Holds interactive-video parameters: five identifying values given to the primary constructor
 * plus private state such as mode, state, text, enabled, index, count and extra. All of it
 * round-trips through a Parcel, while equals, hashCode and toString look only at the five
 * constructor values, so two instances with different state still compare equal.
 */
package tv.danmaku.biliplayer.basic.context

import android.os.Parcel
import android.os.Parcelable

/**
 * 互动视频信息
 */
class InteractParams(private var histroryid: Long = 0, private var histroryCid: Long = 0, private var rootCid: Long = 0, private var nodeid: Long = 0, private var version: Long = 0) : Parcelable {
    /**
     * Defaults of 5 and 1 hold for instances built through the primary constructor; the Parcel
     * constructor overwrites these fields.
     */
    private var mode = 5
    private var state = 1
    private var text = ""
    private var enabled = true
    private var index = 0
    private var count = 0
    private var extra:Long = 0



    /**
     * The five longs feed the primary constructor, then the body reads extra, mode, state,
     * enabled, text, index and count in writeToParcel's order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong()) {
        extra = parcel.readLong()
        mode = parcel.readInt()
        state = parcel.readInt()
        // The boolean travels as an int, so 1 gives true and any other value false.
        enabled = parcel.readInt() == 1
        text = parcel.readString()!!
        index = parcel.readInt()
        count = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(histroryid)
        parcel.writeLong(histroryCid)
        parcel.writeLong(rootCid)
        parcel.writeLong(nodeid)
        parcel.writeLong(version)
        parcel.writeLong(extra)
        parcel.writeInt(mode)
        parcel.writeInt(state)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(text)
        parcel.writeInt(index)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InteractParams) return false

        if (histroryid != other.histroryid) return false
        if (histroryCid != other.histroryCid) return false
        if (rootCid != other.rootCid) return false
        if (nodeid != other.nodeid) return false
        if (version != other.version) return false

        return true
    }

    /**
     * Combines the same five values as equals with the usual 31 multiplier, so equal objects get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = histroryid.hashCode()
        result = 31 * result + histroryCid.hashCode()
        result = 31 * result + rootCid.hashCode()
        result = 31 * result + nodeid.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return "InteractParams(histroryid=$histroryid, histroryCid=$histroryCid, rootCid=$rootCid, nodeid=$nodeid, version=$version)"
    }


    companion object CREATOR : Parcelable.Creator<InteractParams> {
        override fun createFromParcel(parcel: Parcel): InteractParams {
            return InteractParams(parcel)
        }

        override fun newArray(size: Int): Array<InteractParams?> {
            return arrayOfNulls(size)
        }
    }

}
