/*
 * Callback for a boolean outcome, or for an error that may be null.
 */
package app.core

interface ResultListener {
    fun onResult(result: Boolean)
    fun onError(error: Throwable?)
}
