/*
 * Callback that reports a URL together with an integer result code.
 */
package app.core

public interface UrlCallback {
    fun onResult(url: String, code: Int)
}
