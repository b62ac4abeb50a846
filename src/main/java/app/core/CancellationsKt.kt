/*
 * Builds a CancellationException with a cause, since its constructors accept only a message.
 */
package app.core

import java.util.concurrent.CancellationException

fun CancellationException(message: String?, cause: Throwable?): CancellationException {
    val exception = CancellationException(message)
    exception.initCause(cause)
    return exception
}
