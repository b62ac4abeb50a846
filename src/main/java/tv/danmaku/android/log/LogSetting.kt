package tv.danmaku.android.log

import android.content.Context
import java.io.File

/**
 * What BLog logs and where: the level for logcat and for the log files, how long files are kept,
 * and the buffer sizes of the file and memory caches. Built with [LogSetting.b].
 */
class LogSetting private constructor(builder: b) {
    val context: Context = builder.context
    /** Lowest priority printed to logcat. */
    val logcatLevel: Int = builder.logcatLevel
    /** Lowest priority kept in the log files; 8 and above keeps none on disk. */
    val logLevel: Int = builder.logLevel
    val flushMillis: Int = builder.flushMillis
    val debug: Boolean = builder.debug
    /** Days that log files are kept before cleanExpiredFiles deletes them. */
    val expiredDays: Int = builder.expiredDays
    val blockAmount: Int = builder.blockAmount
    val pageAmountInBlock: Int = builder.pageAmountInBlock
    /** Size of one in-memory block; 0 means no memory cache. */
    val memoryCacheSize: Int = builder.memoryCacheSize
    /** Most bytes the memory cache keeps. */
    val memoryMaxLogSize: Int = builder.memoryMaxLogSize
    val logDir: File = builder.logDir ?: File(context.filesDir, "blog_v2")

    class b(context: Context) {
        internal val context: Context = context.applicationContext ?: context
        internal var logcatLevel = 2
        internal var logLevel = 4
        internal var flushMillis = 5000
        internal var debug = false
        internal var expiredDays = 2
        internal var blockAmount = 4
        internal var pageAmountInBlock = 8
        internal var memoryCacheSize = 0
        internal var memoryMaxLogSize = 0
        internal var logDir: File? = null

        /** Builds the setting. */
        fun a(): LogSetting = LogSetting(this)

        /** Flush delay of the file cache, in milliseconds. */
        fun c(millis: Int) = apply { flushMillis = millis }

        /** Block amount and pages per block of the file cache. */
        fun d(blocks: Int, pages: Int) = apply { blockAmount = blocks; pageAmountInBlock = pages }

        fun e(debug: Boolean) = apply { this.debug = debug }

        /** Days to keep log files. */
        fun f(days: Int) = apply { expiredDays = days }

        /** Lowest priority printed to logcat. */
        fun g(level: Int) = apply { logcatLevel = level }

        /** Lowest priority written to the log files. */
        fun h(level: Int) = apply { logLevel = level }

        /** Most bytes kept by the memory cache. */
        fun i(size: Int) = apply { memoryMaxLogSize = size }

        /** Block size of the memory cache. */
        fun j(size: Int) = apply { memoryCacheSize = size }

        fun k(dir: File) = apply { logDir = dir }
    }
}
