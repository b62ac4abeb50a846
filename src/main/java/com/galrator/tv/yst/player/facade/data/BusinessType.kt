/*
 * Playback source types that write themselves to a parcel by ordinal and come back through
 * values() at that index.
 */
package com.galrator.tv.yst.player.facade.data

import android.os.Parcel
import android.os.Parcelable

/**
 * @property TYPE_UGC 普通(非连续播放)视频
 * @property TYPE_PGC pgc视频
 * @property TYPE_LIVE 直播间
 * @property TYPE_AUTOPLAY 自动播放源
 */
enum class BusinessType : Parcelable {
    TYPE_UGC, TYPE_PGC, TYPE_LIVE,
    TYPE_PROJECTION_UGC, TYPE_PROJECTION_PGC, TYPE_PROJECTION_PUGV, TYPE_PROJECTION_LIVE,
    TYPE_PROJECTION_URL, TYPE_AUTOPLAY, TYPE_PROJECTION_GOODS, TYPE_PROJECTION_LIST;

    override fun describeContents() = 0

    /**
     * Only the ordinal is written, so reordering or inserting constants changes what existing
     * parcels decode to; an out-of-range int makes createFromParcel throw.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(ordinal)

    companion object CREATOR : Parcelable.Creator<BusinessType> {
        override fun createFromParcel(parcel: Parcel): BusinessType = values()[parcel.readInt()]

        override fun newArray(size: Int): Array<out BusinessType?> = arrayOfNulls(size)
    }
}
