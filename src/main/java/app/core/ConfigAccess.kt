/*
 * Top-level functions that forward each config read unchanged to ConfigReader or
 * TypedConfigReader. Callers pass the key, default, bounds, mask and marker straight through.
 */
package app.core

/**
 * Takes no key; the result comes from ConfigReader.readInt() alone.
 */
fun nativeInt(): Int = ConfigReader.readInt()

fun typedInt(
    key: String,
    defaultValue: Int,
    minValue: Int,
    maxValue: Int,
): Int = TypedConfigReader.readInt(key, defaultValue, minValue, maxValue)

fun typedLong(
    key: String,
    defaultValue: Long,
    minValue: Long,
    maxValue: Long,
): Long = TypedConfigReader.readLong(key, defaultValue, minValue, maxValue)

/**
 * No default is applied here, so the result is whatever ConfigReader.readString returns, null
 * included.
 */
fun nativeString(key: String): String? = ConfigReader.readString(key)

fun typedBoolean(
    key: String,
    defaultValue: Boolean,
): Boolean = TypedConfigReader.readBoolean(key, defaultValue)

fun typedIntWithMask(
    key: String,
    defaultValue: Int,
    minValue: Int,
    maxValue: Int,
    mask: Int,
    marker: Any?,
): Int = TypedConfigReader.readIntWithMask(key, defaultValue, minValue, maxValue, mask, marker)

fun typedLongWithMask(
    key: String,
    defaultValue: Long,
    minValue: Long,
    maxValue: Long,
    mask: Int,
    marker: Any?,
): Long = TypedConfigReader.readLongWithMask(key, defaultValue, minValue, maxValue, mask, marker)
