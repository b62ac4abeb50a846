package app.core

/**
 * focus is mutable but still part of equals and hashCode.
 */
data class ConfigContent(
    val title: String,
    var focus: Boolean,
    val extra: Int,
    val corner: String? = null,
)
