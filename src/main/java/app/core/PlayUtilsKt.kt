/*
 * Generates random UUID strings and maps quality 1–4 to 9–12, and anything else to 7.
 */
@file:JvmName("PlayUtilsKt")

package app.core

import java.util.UUID

private val qualityMap = mapOf(
    Pair(1, 9),
    Pair(2, 10),
    Pair(3, 11),
    Pair(4, 12),
)

fun randomUuid(): String {
    return UUID.randomUUID().toString()
}

fun mapQuality(quality: Int): Int {
    return qualityMap[quality] ?: 7
}
