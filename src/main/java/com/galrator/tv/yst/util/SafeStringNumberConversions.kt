/*
 * Each extension parses with Kotlin's standard conversion and returns zero of that type when it
 * throws, so "abc".safeToInt() gives 0.
 */
package com.galrator.tv.yst.util

fun String.safeToDouble() =
    try {
        toDouble()
    } catch (e: Exception) {
        0.0
    }

fun String.safeToFloat() =
    try {
        toFloat()
    } catch (e: Exception) {
        0f
    }

fun String.safeToLong() =
    try {
        toLong()
    } catch (e: Exception) {
        0L
    }

fun String.safeToInt() =
    try {
        toInt()
    } catch (e: Exception) {
        0
    }
