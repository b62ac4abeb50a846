/*
 * A single-method callback invoked on failure that carries no error details.
 */
package app.core

interface FailListener {
    fun onFail()
}
