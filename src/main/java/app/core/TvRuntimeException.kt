/*
 * An unchecked exception with no-argument, message, and message-with-cause constructors.
 */
package app.core

class TvRuntimeException : RuntimeException {
    constructor()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
