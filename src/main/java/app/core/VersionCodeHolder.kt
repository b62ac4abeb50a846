/*
 * Gson fills versionCode from the JSON key "vc".
 */
package app.core

import com.google.gson.annotations.SerializedName

class VersionCodeHolder(
        @SerializedName("vc") private val versionCode: Long)
