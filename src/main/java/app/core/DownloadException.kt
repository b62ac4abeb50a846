/*
 * Exception that carries an integer code, which is -1 when none is given. JvmOverloads lets Java
 * callers leave out trailing arguments.
 */
package app.core

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class DownloadException @JvmOverloads constructor(
    val code: Int = -1,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause) {
    override fun toString(): String {
        return "DownloadException(code=$code, message=$message, cause=$cause)"
    }
}
