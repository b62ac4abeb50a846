package app.core

import com.google.gson.annotations.SerializedName

/**
 * Feature 元数据。
 */
data class FeatureMeta(
    @SerializedName("featureName")
    val featureName: String,
    @SerializedName("compatibleVersions")
    val compatibleVersions: List<Long>
)
