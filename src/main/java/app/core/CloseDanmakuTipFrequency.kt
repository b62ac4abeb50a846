/*
 * Pairs a nullable date string with a mutable, nullable count.
 */
package app.core

data class CloseDanmakuTipFrequency(
    val date: String?,
    var count: Int?,
)
