package app.core

import tv.danmaku.android.log.BLog

/** The downloader's log lines (download pool, tasks, trackers), written to the app's log. */
class DownloadLogger private constructor() {

    fun log(tag: String, message: String) {
        BLog.i(tag, message)
    }

    fun debug(tag: String, message: String, tr: Throwable? = null) {
        BLog.d(tag, message, tr)
    }

    fun info(tag: String, message: String, tr: Throwable? = null) {
        BLog.i(tag, message, tr)
    }

    fun warn(tag: String, message: String, tr: Throwable? = null) {
        BLog.w(tag, message, tr)
    }

    fun error(tag: String, message: String, tr: Throwable? = null) {
        BLog.e(tag, message, tr)
    }

    fun e(tag: String, message: String) {
        BLog.e(tag, message)
    }

    companion object {
        @get:JvmName("sharedInstance")
        @JvmStatic
        val instance: DownloadLogger = DownloadLogger()

        @JvmStatic
        fun get(): DownloadLogger = instance

        @JvmStatic
        fun getInstance(): DownloadLogger = instance
    }
}

/** The same downloader logger, under the name the download tasks use. */
typealias Logger7 = DownloadLogger
