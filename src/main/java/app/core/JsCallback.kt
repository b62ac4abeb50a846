/*
 * Callback contract delivering a result string with success and completion flags.
 */
package app.core

interface JsCallback {
    fun onResult(result: String?, succeed: Boolean, completed: Boolean)
}
