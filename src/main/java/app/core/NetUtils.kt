/*
 * Provides helpers for error text, HTTP status checks, and building or stripping URIs with
 * android.net.Uri.
 */
package app.core

import android.net.Uri

object NetUtils {

    /**
     * Appends the cause's message when a cause exists, otherwise the throwable's own message,
     * after tag.
     */
    fun formatErrorMessage(tag: String = "", t: Throwable): String {
        return StringBuilder(tag).apply {
            if (t.cause != null) {
                append(t.cause!!.message)
            } else {
                append(t.message)
            }
        }.toString()
    }

    /**
     * Any code outside 200..399 counts as an error: 404 and 199 give true, 302 gives false.
     */
    fun isHttpErrorCode(httpcode: Int): Boolean {
        return 200 > httpcode || 399 < httpcode
    }

    fun buildUri(scheme: String, host: String, path: String): String {
        return Uri.Builder().scheme(scheme)
                .authority(host)
                .path(path)
                .build().toString()
    }

    /**
     * 删除url中的参数
     */
    fun stripQuery(uriString: String): String {
        return Uri.parse(uriString).buildUpon().clearQuery().build().toString()
    }
}
