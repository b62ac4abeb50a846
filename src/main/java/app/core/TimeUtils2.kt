@file:JvmName("TimeUtils2")

package app.core

/**
 * Returns wall-clock epoch milliseconds, which shift if the system clock is changed.
 */
fun now(): Long = System.currentTimeMillis()
