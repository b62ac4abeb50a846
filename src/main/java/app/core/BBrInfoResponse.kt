/*
 * Gson-mapped response holding a status code, a message and an optional list of BBrItem entries.
 */
package app.core

import com.google.gson.annotations.SerializedName

data class BBrInfoResponse(
  @SerializedName("code")
  val code: Int,
  @SerializedName("message")
  val message: String,
  @SerializedName("data")
  val data: List<BBrItem>?,
)
