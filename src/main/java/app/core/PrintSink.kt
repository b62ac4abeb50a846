package app.core

/**
 * Where [LoggerFactory]'s loggers print; the message is built only when printed.
 */
interface PrintSink {
    fun print(level: Int, throwable: Throwable?, tag: String, lazyMessage: () -> Any?): Int
}
