/*
 * Holds the data for a promotional activity, filled from JSON by fastjson through the @JSONField
 * names, with an optional nested ActivityVideo and a sale panel. Parcelling carries only one
 * marker int in each direction, so writeToParcel and readFrom must stay paired. A copy rebuilt
 * from a Parcel keeps every field at its default null. isVideoActivity reads the nested video to
 * decide what kind of activity this is.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.vip.PopupPanel

@Keep
class ActivityInfo() : Parcelable {
  /**
   * Reads back exactly the one int that writeToParcel writes, so the parcel position stays
   * aligned. apply returns this, which lets CREATOR chain it onto a fresh instance.
   */
  private fun readFrom(parcel: Parcel) = apply {
    parcel.readInt()
  }

  @JSONField(name = "video")
  var video: ActivityVideo? = null

  @JSONField(name = "activity_uid")
  var activityId: String? = null

  @JSONField(name = "pull_total_duration")
  var pullTotalDuration: Int? = null

  @JSONField(name = "pull_interval")
  var pullInterval: Int? = null

  @JSONField(name = "ad_tag")
  var adTag: String? = null

  @JSONField(name = "video_url")
  var videoUrl: String? = null

  @JSONField(name = "countdown")
  var countdown: Int? = null

  @JSONField(name = "activity_url")
  var activityUrl: String? = null

  @JSONField(name = "icon_text")
  var iconText: String? = null

  @JSONField(name = "panel")
  var salePanel: PopupPanel? = null

  @JSONField(name = "background")
  var background: String? = null

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * True only when video is present and both ids are nonzero. For example, aid=5 and cid=0 gives
   * false.
   */
  fun isVideoActivity(): Boolean {   //是否是视频营销页
    return video != null && video?.aid != 0L && video?.cid != 0L
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ActivityInfo> = object : Parcelable.Creator<ActivityInfo> {
      override fun createFromParcel(parcel: Parcel): ActivityInfo {
        return ActivityInfo().readFrom(parcel)
      }

      override fun newArray(size: Int): Array<ActivityInfo?> {
        return arrayOfNulls(size)
      }
    }
  }


}
