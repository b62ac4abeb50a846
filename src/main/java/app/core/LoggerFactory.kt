package app.core

/**
 * 日志输出工厂，默认使用 [LogPrinter] 输出。
 */
object LoggerFactory {
    var sink: LogSink = LogPrinter()
        private set

    @JvmStatic
    fun create(tag: String): Logger4 = object : com.bilibili.lib.foundation.log.a(tag) {
        override fun h(level: Int, t: Throwable?, tag: String, lazyMsg: () -> Any?) {
            // The sink is read at each log call, not when create runs, and lazyMsg is handed over
            // unevaluated.
            sink.print(level, t, tag, lazyMsg)
        }
    }
}
