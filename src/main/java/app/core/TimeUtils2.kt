/*
 * Supplies the current wall-clock time in epoch milliseconds, callable statically from Java.
 */
package app.core

object TimeUtils2 {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
