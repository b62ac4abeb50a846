/*
 * A chainable logger: each call returns the logger. Implementers supply only five methods, and the
 * remaining defaults forward to them under other names.
 */
package app.core

interface Logger4 {

    fun debug(message: String): Logger4

    fun debugLazily(lazyMessage: () -> Any): Logger4

    fun warning(tr: Throwable?, message: String): Logger4

    fun error(tr: Throwable?, message: String): Logger4

    fun errorLazily(tr: Throwable?, lazyMessage: () -> Any): Logger4

    // The names other callers use for the same levels.
    fun error(tr: Throwable?, lazyMessage: () -> Any): Logger4 = errorLazily(tr, lazyMessage)

    fun logError(tr: Throwable?, message: String): Logger4 = error(tr, message)

    fun report(tr: Throwable?, lazyMessage: () -> Any): Logger4 = errorLazily(tr, lazyMessage)

    fun warn(tr: Throwable?, message: String): Logger4 = warning(tr, message)

    fun info(lazyMessage: () -> Any): Logger4 = debugLazily(lazyMessage)

    /**
     * The throwable's toString follows a colon when present, e.g. "load failed:
     * java.io.IOException". This is logged lazily at debug level.
     */
    fun d(tr: Throwable?, message: String): Logger4 = debugLazily { if (tr == null) message else "$message: $tr" }

}
