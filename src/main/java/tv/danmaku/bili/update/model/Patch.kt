/*
 * Holds the size, URL and MD5 of an update patch and passes them through a Parcel. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them (long, string,
 * string), or the values will shift. The companion object named CREATOR is the factory Android
 * looks up to rebuild instances.
 */
package tv.danmaku.bili.update.model

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

@Keep
class Patch : Parcelable {
    var size: Long = 0
    var url: String? = null
    var md5: String? = null

    constructor()

    constructor(parcel: Parcel) {
        size = parcel.readLong()
        url = parcel.readString()
        md5 = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(size)
        dest.writeString(url)
        dest.writeString(md5)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Patch> {
        override fun createFromParcel(parcel: Parcel): Patch {
            return Patch(parcel)
        }

        /**
         * This returns an array of nulls that Parcelable unmarshalling fills in.
         */
        override fun newArray(size: Int): Array<Patch?> {
            return arrayOfNulls(size)
        }
    }

}
