/*
 * Deletes the parent of the app's cache directory and, when external storage is mounted, the
 * external cache directory, depth-first, skipping exact paths listed by the caller.
 */
package app.core

import android.content.Context
import android.os.Environment
import java.io.File
import tv.danmaku.android.log.BLog

object CacheCleaner {
    private fun deleteRecursively(file: File?, list: List<String>?) {
        if (file == null) return

        if (file.isDirectory) {
            file.list().forEach { child ->
                deleteRecursively(File(file, child), list)
            }
        }
        // Children are deleted before this check, so a listed directory is kept while its contents
        // are still removed.
        list?.forEach {
            if (file.absolutePath == it) {
                BLog.e("deleteDir except $it")
                return
            }
        }
        BLog.e("deleteDir", file.absolutePath)
        file.delete()
    }

    fun clearCache(context: Context, list: List<String>?) {
        deleteRecursively(context.cacheDir.parentFile, list)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
            deleteRecursively(context.externalCacheDir, list)
    }
}
