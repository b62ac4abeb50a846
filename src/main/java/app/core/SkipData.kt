/*
 * Holds a skippable clip range, its two hints and a mutable shown flag.
 */
package app.core

data class SkipData(
    val clipType: Int,
    val start: Int,
    val end: Int,
    val beforeHint: String,
    val afterHint: String,
    var beforeHintShowed: Boolean
)
