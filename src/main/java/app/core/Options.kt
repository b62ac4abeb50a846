/*
 * Immutable, all-optional display settings: hint and text with their colors, background color, and
 * confirm icon URL, text and text color.
 */
package app.core

data class Options(
    val hint: String? = null,
    val text: String? = null,
    val textColor: String? = null,
    val hintColor: String? = null,
    val backgroundColor: String? = null,
    val confirmIconUrl: String? = null,
    val confirmText: String? = null,
    val confirmTextColor: String? = null,
)
