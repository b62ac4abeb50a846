/*
 * Parses a nullable string and gives the default for null, blank, non-numeric or out-of-range
 * text, such as " 12" or "3000000000" as Int.
 */
package com.bilibili.cm.core.utils

fun String?.toIntOrDefault(defaultValue: Int) = if (this.isNullOrBlank()) {
    defaultValue
} else {
    try {
        toInt()
    } catch (e: NumberFormatException) {
        defaultValue
    }
}

fun String?.toLongOrDefault(defaultValue: Long) = if (this.isNullOrBlank()) {
    defaultValue
} else {
    try {
        toLong()
    } catch (e: NumberFormatException) {
        defaultValue
    }
}
