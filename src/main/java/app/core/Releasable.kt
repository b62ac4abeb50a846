/*
 * Declares a single release method for implementers to define.
 */
package app.core

interface Releasable {
    fun release()
}
