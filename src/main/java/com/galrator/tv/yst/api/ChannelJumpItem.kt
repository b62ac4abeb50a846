/*
 * Carries the data for a channel jump as a Parcelable data class. writeToParcel and the Parcel
 * constructor must agree on order: pageId as a boxed value, abValue as an int, three strings,
 * isCollect as a byte, then secondChannelId as a long.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ChannelJumpItem(var pageId: Int?,
                           var abValue:Int?,
                           var title: String?,
                           var id: String?,
                           var aid: String?,
                           var isCollect: Boolean?,
                           var secondChannelId: Long? = null) : Parcelable {
  /**
   * Only pageId keeps a null across a parcel; a null abValue or secondChannelId comes back as 0
   * and a null isCollect as false, e.g. isCollect = null writes byte 0 and reads back false.
   */
  constructor(parcel: Parcel) : this(parcel.readValue(Int::class.java.classLoader) as? Int, parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readByte() != 0.toByte(), parcel.readLong()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeValue(pageId)
    // always written, since the reading constructor always reads them
    parcel.writeInt(abValue ?: 0)
    parcel.writeString(title)
    parcel.writeString(id)
    parcel.writeString(aid)
    parcel.writeByte(if (isCollect == true) 1 else 0)
      parcel.writeLong(secondChannelId ?: 0L)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ChannelJumpItem> {
    override fun createFromParcel(parcel: Parcel): ChannelJumpItem {
      return ChannelJumpItem(parcel)
    }

    override fun newArray(size: Int): Array<ChannelJumpItem?> {
      return arrayOfNulls(size)
    }
  }

}
