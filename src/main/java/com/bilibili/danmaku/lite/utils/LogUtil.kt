package com.bilibili.danmaku.lite.utils

/**
 * Log entry of the danmaku engine: the host sets its logger once; until then logs are dropped.
 */
object LogUtil {
    @Volatile
    private var logger: ILog? = null

    @JvmStatic
    fun setLogger(logger: ILog?) {
        this.logger = logger
    }

    @JvmStatic
    fun logW(tag: String, message: String) {
        logger?.w(tag, message)
    }
}
