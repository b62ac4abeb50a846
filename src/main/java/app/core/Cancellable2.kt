/*
 * Declares a contract with a single no-argument cancel() method.
 */
package app.core

interface Cancellable2 {
    fun cancel()
}
