/*
 * Implementers get default log methods that forward to Logger7.get() under the tag
 * "BiliDownloader", unless they override tag.
 */
package app.core

/**
 * 统一收敛 downloader 模块日志输出入口。
 */
interface DownloaderLogger {
    val tag: String get() = "BiliDownloader"

    fun logD(message: String, tr: Throwable? = null) {
        logger.debug(tag, message, tr)
    }

    fun logI(message: String, tr: Throwable? = null) {
        logger.info(tag, message, tr)
    }

    fun logW(message: String, tr: Throwable? = null) {
        logger.warn(tag, message, tr)
    }

    /**
     * Unlike the others, tr has no default here, so callers must pass a throwable or null.
     */
    fun logE(message: String, tr: Throwable?) {
        logger.error(tag, message, tr)
    }

    val logger: Logger7
        get() = Logger7.get()
}
