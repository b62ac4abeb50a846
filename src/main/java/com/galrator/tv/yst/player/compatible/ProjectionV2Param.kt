/*
 * Player parameter that pairs CommonData with a nullable string and implements Parcelable, so
 * Android can flatten it into a Parcel and rebuild it. writeToParcel and the Parcel constructor
 * must keep the same field order: commonData first, then mobileAccessKey.
 */
package com.galrator.tv.yst.player.compatible

import android.os.Parcel
import android.os.Parcelable

import com.galrator.tv.yst.player.facade.IPlayerParam
import com.galrator.tv.yst.player.facade.data.CommonData

class ProjectionV2Param() : IPlayerParam, Parcelable {
    var commonData: CommonData? = null
    var mobileAccessKey: String? = null

    /**
     * Reads fields in the order writeToParcel wrote them. CommonData's class loader is passed so
     * the nested Parcelable can be resolved.
     */
    constructor(parcel: Parcel) : this() {
        commonData = parcel.readParcelable<CommonData?>(CommonData::class.java.classLoader)
        mobileAccessKey = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(commonData, flags)
        parcel.writeString(mobileAccessKey)
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Parcelable requires.
         */
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ProjectionV2Param> {
        override fun createFromParcel(parcel: Parcel): ProjectionV2Param {
            return ProjectionV2Param(parcel)
        }

        override fun newArray(size: Int): Array<ProjectionV2Param?> {
            return arrayOfNulls(size)
        }
    }
}
