/*
 * Holds the two ids of an activity video, parsed from JSON. Like ActivityInfo, its parcel form is
 * one marker int, so the ids do not survive a Parcel round trip.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class ActivityVideo() : Parcelable {
  /**
   * Consumes the single int written by writeToParcel and leaves aid and cid at 0.
   */
  private fun readFrom(parcel: Parcel) = apply {
    parcel.readInt()
  }

  /**
   * 0 is both the default and the value that isVideoActivity treats as missing.
   */
  @JSONField(name = "aid")
  var aid: Long = 0

  @JSONField(name = "cid")
  var cid: Long = 0


  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ActivityVideo> = object : Parcelable.Creator<ActivityVideo> {
      override fun createFromParcel(parcel: Parcel): ActivityVideo {
        return ActivityVideo().readFrom(parcel)
      }

      override fun newArray(size: Int): Array<ActivityVideo?> {
        return arrayOfNulls(size)
      }
    }
  }


}
