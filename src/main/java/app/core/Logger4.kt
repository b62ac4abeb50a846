package app.core

/**
 * Every method returns a Logger4, so calls can be chained.
 */
interface Logger4 {

    fun debug(message: String): Logger4

    fun debugLazily(lazyMessage: () -> Any): Logger4

    fun warning(tr: Throwable?, message: String): Logger4

    fun error(tr: Throwable?, message: String): Logger4

    fun errorLazily(tr: Throwable?, lazyMessage: () -> Any): Logger4

}
