/*
 * Holds a title, an extra number, optional corner text and a mutable focus flag.
 */
package app.core

data class ConfigContent(
    val title: String,
    var isFocus: Boolean,
    val extra: Int,
    val corner: String? = null,
)
