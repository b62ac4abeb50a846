/*
 * Builds tagged loggers that pass each message to the shared sink. The create, getLogger and tag
 * methods behave the same.
 */
package app.core

/**
 * 日志输出工厂，默认使用 [LogPrinter] 输出。
 */
object LoggerFactory {
    var sink: PrintSink = LogPrinter()
        private set

    @JvmStatic
    fun create(tag: String): Logger4 = object : com.bilibili.lib.foundation.log.AbstractLogger(tag) {
        override fun log(level: Int, t: Throwable?, tag: String, lazyMsg: () -> Any) {
            // The sink is read on each log call, and the message stays lazy so the sink decides
            // whether to evaluate it.
            sink.print(level, t, tag, lazyMsg)
        }
    }

    @JvmStatic
    fun getLogger(tag: String): Logger4 = create(tag)

    @JvmStatic
    fun tag(tag: String): Logger4 = create(tag)
}
