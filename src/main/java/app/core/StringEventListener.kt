/*
 * A callback with a success path and an error path, each carrying a nullable string.
 */
package app.core

interface StringEventListener {
    fun onSuccess(result: String?)
    fun onError(error: String?)
}
