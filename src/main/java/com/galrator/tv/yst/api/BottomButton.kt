/*
 * Describes one bottom button, parsed from JSON: icon, focused icon, text, type and link.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class BottomButton() : Parcelable {
  // nullable
  @JSONField(name = "icon")
  var icon: String? = ""

  // nullable
  @JSONField(name = "button_text")
  var buttonText: String? = ""

  /**
   * The type is inferred as a non-null Int, and 0 stays in place when the JSON has no button_type.
   */
  @JSONField(name = "button_type")
  var buttonType = 0

  // nullable
  @JSONField(name = "uri")
  var uri: String? = ""

  // nullable
  @JSONField(name = "icon_focus")
  var iconFocus: String? = ""


  override fun describeContents(): Int {
    return 0
  }
}
