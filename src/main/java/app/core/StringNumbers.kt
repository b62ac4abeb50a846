/*
 * Parses strings to Double or Float, giving null on NumberFormatException, and replaces a NaN
 * Float with a default or zero.
 */
package app.core

fun String.parseDoubleOrNull(): Double? {
    return try {
        toDouble()
    } catch (e: NumberFormatException) {
        null
    }
}

fun String.parseFloatOrNull(): Float? {
    return try {
        toFloat()
    } catch (e: NumberFormatException) {
        null
    }
}

fun Float.floatOrDefault(default: Float): Float {
    return if (this.isNaN()) default else this
}

fun Float.floatOrZero(): Float = floatOrDefault(0f)
