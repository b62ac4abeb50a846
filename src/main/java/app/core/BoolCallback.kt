/*
 * Single-method callback that hands a boolean result back to its caller.
 */
package app.core

interface BoolCallback {
    fun onResult(result: Boolean)
}
