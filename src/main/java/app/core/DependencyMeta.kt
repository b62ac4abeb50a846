package app.core

import com.google.gson.annotations.SerializedName

/**
 * A bundle's dependency as its meta JSON lists it: the bundle name, the version it needs and, when
 * it needs one feature of it, that feature (null means the default one).
 */
data class DependencyMeta(
    @SerializedName("name")
    var name: String,
    @SerializedName("versionCode")
    var versionCode: Long,
    @SerializedName("feature")
    var feature: String?
)
