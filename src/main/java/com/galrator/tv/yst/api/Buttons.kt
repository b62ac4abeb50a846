/*
 * Describes one button, parsed from JSON: text, numeric type, schema and an infoc id.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
class Buttons() : Parcelable {
  @JSONField(name = "text")
  var text: String? = null

  /**
   * Nullable, so a missing type stays null rather than becoming 0.
   */
  @JSONField(name = "type")
  var type: Int? = null

  @JSONField(name = "schema")
  var schema: String? = null

  @JSONField(name = "infoc_id")
  var infocId: String? = null

  override fun describeContents(): Int {
    return 0
  }
}
