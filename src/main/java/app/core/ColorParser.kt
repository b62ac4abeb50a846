/*
 * Wraps Color.parseColor so that any exception it throws becomes a null result instead.
 */
package app.core

import android.graphics.Color

fun parseColorOrNull(value: String?): Int? = tryParseColor(value)

private fun tryParseColor(value: String?): Int? {
    return try {
        Color.parseColor(value)
    } catch (_: Exception) {
        null
    }
}
