/*
 * Holds the toast text and icon for going back home, parsed from JSON.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds parcel code only from primary-constructor properties, and this constructor has
 * none.
 */
@Parcelize
@Keep
class BackHome() : Parcelable {
  @JSONField(name = "home_toast")
  var backHomeToast: String? = null

  @JSONField(name = "home_icon")
  var backHomeIcon: String? = null

  override fun describeContents(): Int {
    return 0
  }


}
