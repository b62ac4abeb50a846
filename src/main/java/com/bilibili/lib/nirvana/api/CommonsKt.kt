/*
 * String conversion helpers that return a default instead of throwing when input is null or cannot
 * be parsed.
 */
@file:JvmName("CommonsKt")

package com.bilibili.lib.nirvana.api

fun stringToInt(input: String?): Int {
    return input?.toIntOrNull() ?: 0
}

fun stringToShort(input: String?): Short {
    return input?.toShortOrNull() ?: 0
}

/**
 * Input that is out of range also gives 0: "200" is outside Byte's -128..127, so this returns 0.
 */
fun stringToByte(input: String?): Byte {
    return input?.toByteOrNull() ?: 0
}

fun booleanToString(input: Boolean): String {
    return if (input) "1" else "0"
}

/**
 * Matching ignores case, so "TRUE", "1" and "Yes" give true, while null, "2" and "on" give false;
 * the "1" written by booleanToString reads back as true.
 */
fun stringToBoolean(input: String?): Boolean {
    val res = input?.lowercase()
    return (res == "true" || res == "1" || res == "yes")
}

fun anyToString(input: Any?): String {
    return input?.toString() ?: ""
}
