/*
 * Serves log streams per day: an LRU of two CompressedLogFile entries keyed by date. All entries
 * share one scheduled thread for flushing and compression. The listing and deletion methods pick
 * blog files in logDir by their day prefix.
 */
package tv.danmaku.android.log.cache

import android.util.LruCache
import app.core.BLogThreadFactory
import app.core.LogFileStore2
import app.core.deleteRecursivelyExcept
import app.core.isBlogFile
import app.core.makeBlogFile
import app.core.makeCacheFile
import app.core.makePreBlogFile
import tv.danmaku.android.log.adapters.createDateFilter
import tv.danmaku.android.log.adapters.extractDay
import tv.danmaku.android.log.adapters.formatDate
import java.io.File
import java.io.OutputStream
import java.util.concurrent.Executors

class DayExpiredCache(
        private val logDir: File,
        private val cacheDir: File,
        maxLogSize: Long = (5 * 1024 * 1024).toLong(),
        private val expiredDays: Int = 2,
        flushMillis: Int = 5000,
        useLollipopAPI: Boolean = true,
        blockAmount: Int = 4,
        pageAmountInBlock: Int = 8
) : LogFileStore2 {

    /**
     * A pool of one thread, so compression, rolls and stream closes for every cached day run one
     * at a time.
     */
    private val flushExecutor =
            Executors.newScheduledThreadPool(1, BLogThreadFactory)

    /**
     * Holds two days, such as today and yesterday around midnight. A third day evicts the least
     * recently used one and closes its stream, while removals that are not evictions leave it
     * open.
     */
    private val blockCache = object : LruCache<String, CompressedLogFile>(2) {
        override fun create(date: String): CompressedLogFile {
            val cacheFile = makeCacheFile(cacheDir)
            val logFile = makeBlogFile(logDir, date)
            val preLogFile = makePreBlogFile(logDir, date)
            return CompressedLogFile(cacheFile, logFile, preLogFile, flushExecutor,
                    maxLogSize, flushMillis.toLong(), useLollipopAPI, blockAmount, pageAmountInBlock)
        }

        override fun entryRemoved(evicted: Boolean, key: String, oldValue: CompressedLogFile,
                                  newValue: CompressedLogFile?) {
            if (evicted) {
                oldValue.output.close()
            }
        }
    }

    override fun openOutputStream(date: String): OutputStream {
        // LruCache runs create outside its own lock, so this lock stops two streams being built
        // for the same day.
        return synchronized(blockCache) {
            blockCache.get(date)
        }.output
    }

    override fun listFiles(date: Long?): Array<File?> {
        // With a date, only that day's files match; with null, files of the last expiredDays days
        // match.
        val f = if (date != null) {
            val formattedDate = formatDate(date)
            val dd = extractDay(formattedDate)
            val filter: (File) -> Boolean = { it.name.startsWith(dd) }
            filter
        } else {
            createDateFilter(expiredDays)
        }
        // File.listFiles returns null if logDir cannot be read, which becomes an empty array.
        return logDir.listFiles { pathname ->
            return@listFiles isBlogFile(pathname) && f(pathname)
        } ?: arrayOf()
    }

    override fun clearAll() {
        // cacheDir is excluded, so the page cache files in use are kept.
        val excepts = setOf(cacheDir)
        deleteRecursivelyExcept(logDir, excepts)
    }

    override fun deleteExcept(notDelete: List<File>) {
        // Keeps the files of the recent expiredDays days, cacheDir and the caller's files.
        val excepts = listFiles(null).plus(cacheDir)
        deleteRecursivelyExcept(logDir, excepts.asList() + notDelete)
    }
}
