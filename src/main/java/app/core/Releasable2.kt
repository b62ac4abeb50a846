/*
 * Declares a single no-argument release method for implementers to provide.
 */
package app.core

interface Releasable2 {
    fun release()
}
