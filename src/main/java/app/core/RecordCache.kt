/*
 * Stores report records on disk as files named by the record's timestamp and reloads them by age.
 * loadRecords lists files with all-digit names, sorts them by path, keeps or deletes each one
 * through deleteIfExpired, then parses the kept files into records. retryRecord rewrites a
 * record's file with a higher retry count until the limit is reached, after which removeRecord
 * deletes the file. Disk work runs while holding the instance lock.
 */
package app.core

import com.bilibili.cm.core.utils.FileUtils2
import com.bilibili.cm.report.internal.record.ReportRecord
import java.io.File
import java.io.FileFilter
import org.json.JSONException
import org.json.JSONObject

class RecordCache(
        private val rootDir: File,
        private val config: AppConfig
) : RecordStorage {
    private val fileFilter = DigitNameFileFilter()

    override fun loadRecords(isFromStartUp: Boolean): List<ReportRecord>? {
        synchronized(this) {
            // A null result means the directory could not be made ready or could not be listed,
            // which is different from an empty list.
            val expiredFiles = listExpiredFiles(isFromStartUp) ?: return null
            val recordList = ArrayList<ReportRecord>(expiredFiles.size)
            for (file in expiredFiles) {
                val content = FileUtils2.readBytesSafe(file)
                val record = try {
                    ReportRecord.fromJson(JSONObject(String(content, Charsets.UTF_8)))
                } catch (e: JSONException) {
                    FileUtils2.deleteRecursively(file)
                    continue
                }
                recordList.add(record)
            }
            return recordList
        }
    }

    override fun removeRecord(record: ReportRecord) {
        if (!isStorageReady()) {
            return
        }

        synchronized(this) {
            // record.ts is the file name, so the record maps back to the same file that stored it.
            val dir = File(rootDir, record.ts)
            FileUtils2.deleteRecursively(dir)
        }
    }

    override fun retryRecord(record: ReportRecord) {
        if (!isStorageReady()) {
            return
        }

        // Example with maxRetryCount 3: counts 0 and 1 are raised and rewritten, and a record
        // arriving with count 2 is deleted.
        if (record.retryCount >= config.maxRetryCount() - 1) {
            removeRecord(record)
            return
        }

        val retryCnt = record.retryCount + 1
        record.retryCount = retryCnt
        synchronized(this) {
            val file = File(rootDir, record.ts)
            val json = record.toJson()
            FileUtils2.writeBytesSafe(file, json.toString().toByteArray(Charsets.UTF_8))
        }
    }

    private fun listExpiredFiles(isFromStartUp: Boolean): List<File>? {
        if (!isStorageReady()) {
            return null
        }

        val fileList = FileUtils2.listFilesSafe(rootDir, fileFilter)?.sorted()
        if (fileList != null) {
            val result = ArrayList<File>()
            for (file in fileList) {
                if (deleteIfExpired(file, isFromStartUp)) {
                    result.add(file)
                }
            }
            return result
        }

        return null
    }

    private fun isStorageReady(): Boolean {
        // An existing path must be a writable directory; a missing one counts as ready only if
        // mkdirs succeeds.
        if (FileUtils2.exists(rootDir)) {
            if (rootDir.isDirectory && FileUtils2.canWrite(rootDir)) {
                return true
            }
        } else if (FileUtils2.mkdirs(rootDir)) {
            return true
        }

        return false
    }

    // File names are creation timestamps; files outside the accepted age window are deleted.
    private fun deleteIfExpired(file: File, isFromStartUp: Boolean): Boolean {
        val currentTime = System.currentTimeMillis()
        // The filter lets through only all-digit names, so toLong fails only when the number is
        // too large for a Long.
        val ts = file.name.toLong()
        val elapseTime = currentTime - ts
        // Example with junk time 1000 and expire time 5000: at startup, an age of 3000 is
        // returned, an age of 6000 is deleted, and an age of 500 stays on disk but is not
        // returned. Otherwise, an age of 3000 is returned and an age of 5000 is deleted.
        if (isFromStartUp) {
            if (elapseTime >= config.junkDataExpireTime()) {
                val junkDataExpireTime = config.junkDataExpireTime()
                if (elapseTime in junkDataExpireTime..config.expireTime()) {
                    return true
                }
                FileUtils2.deleteRecursively(file)
            }
        } else {
            if (elapseTime < config.expireTime()) {
                return true
            }
            FileUtils2.deleteRecursively(file)
        }

        return false
    }

    /**
     * Accepts only non-null regular files whose whole name is made of digits; directories and
     * other names are ignored.
     */
    private class DigitNameFileFilter : FileFilter {
        private val regex = Regex("\\d+")

        override fun accept(pathname: File?): Boolean {
            if (pathname != null) {
                if (FileUtils2.isFile(pathname)) {
                    if (pathname.name.matches(regex)) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
