/*
 * Pairs a float ratio with a time in milliseconds, both exposed as read-only values.
 */
package app.core

interface RatioSource {
    val ratio: kotlin.Float
    val timeMillis: Long
}
