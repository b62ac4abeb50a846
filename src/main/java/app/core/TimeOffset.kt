/*
 * A process-wide mutable offset, zero by default, that Java sees through static accessors.
 */
package app.core

object TimeOffset {
    @JvmStatic
    var offset: Long = 0
}
