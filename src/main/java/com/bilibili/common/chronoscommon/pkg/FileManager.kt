/*
 * Resolves package files under the app cache's chronos_pkg directory and verifies them. When the
 * object is first used, a background job renames filesDir/cron to filesDir/chronos and moves an
 * oversized chronos_pkg cache aside to prev_chronos_package. That job then starts a separate job
 * that deletes both moved directories. Methods that read the cache block on the first job, so they
 * only run after the renames are done.
 */
package com.bilibili.common.chronoscommon.pkg

import android.content.Context
import androidx.annotation.WorkerThread
import app.core.ChronosLogger
import app.core.IdGenerator
import com.bilibili.base.BiliContext
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object FileManager {

    private val logger = IdGenerator("chronos-pkg")

    @WorkerThread
    private fun clearPrevCacheDir() {
        val ctx = BiliContext.application()?.applicationContext ?: return

        val cacheDir = File(ctx.cacheDir, "prev_chronos_package")
        if (cacheDir.exists() && cacheDir.isDirectory) {
            val result = cacheDir.deleteRecursively()
            ChronosLogger.error("FileManager", "clearPrevCacheDir $result")
        }
    }

    @WorkerThread
    private fun clearPrevPackageDirInBackground() {
        val ctx = BiliContext.application()?.applicationContext ?: return

        val prevPkgDir = File(ctx.filesDir, "chronos")
        if (prevPkgDir.exists() && prevPkgDir.isDirectory) {
            val result = prevPkgDir.deleteRecursively()
            ChronosLogger.error("FileManager", "clearPrevPackageDirInBackground $result")
        }
    }

    @WorkerThread
    private fun renameCacheDirIfNeeded() {
        val ctx = BiliContext.application()?.applicationContext ?: return
        val cacheDir = File(ctx.cacheDir, "chronos_pkg")
        val size = getDirectorySize(cacheDir)

        // Only caches of at least 20 MiB (20 × 1024 × 1024 = 20,971,520 bytes) are moved aside,
        // and smaller ones stay in place.
        if (size < 20 * 1024 * 1024L) {
            ChronosLogger.error("FileManager", "renameCacheDirIfNeeded ignored because of size($size)")
            return
        }

        if (cacheDir.exists() && cacheDir.isDirectory) {
            try {
                var counter = 0
                var prevCacheDir = File(ctx.cacheDir, "prev_chronos_package")
                // Each failed rename retries one level deeper, such as
                // prev_chronos_package/prev_chronos_package, which gives at most six attempts. The
                // log shows the last target tried.
                while (!cacheDir.renameTo(prevCacheDir) && counter < 5) {
                    counter += 1
                    prevCacheDir = File(prevCacheDir, "prev_chronos_package")
                }
                ChronosLogger.error("FileManager", "renameCacheDirIfNeeded $counter ${prevCacheDir.absoluteFile}")
            } catch (e: Exception) {
                ChronosLogger.debug("FileManager", "renameCacheDirIfNeeded failed because ${e.message}")
            }
        }
    }

    @WorkerThread
    private fun renamePackageDir() {
        val ctx = BiliContext.application()?.applicationContext ?: return

        val prevPkgDir = File(ctx.filesDir, "cron")
        if (prevPkgDir.exists() && prevPkgDir.isDirectory) {
            try {
                var counter = 0
                var pkgDir = File(ctx.filesDir, "chronos")
                // The same nested retry applies here: chronos, then chronos/chronos, for up to six
                // attempts.
                while (!prevPkgDir.renameTo(pkgDir) && counter < 5) {
                    counter += 1
                    pkgDir = File(pkgDir, "chronos")
                }
                ChronosLogger.error("FileManager", "renamePackageDir $counter ${pkgDir.absoluteFile}")
            } catch (e: Exception) {
                ChronosLogger.debug("FileManager", "renamePackageDir failed because ${e.message}")
            }
        }
    }

    private val cleanupJob = GlobalScope.launch(Dispatchers.IO) {
        renamePackageDir()
        renameCacheDirIfNeeded()
        // This job is launched in GlobalScope rather than as a child, so joining cleanupJob waits
        // for the renames but not for these deletions.
        GlobalScope.launch(Dispatchers.IO) {
            clearPrevPackageDirInBackground()
            clearPrevCacheDir()
        }
    }

    private fun verifyPackage(file: File, md5: String?, sign: String?): Boolean {
        // A non-empty signature takes precedence over md5. With neither, the result is false and
        // nothing is deleted.
        return if (!sign.isNullOrEmpty()) {
            verifySignature(file, sign, true)
        } else if (md5 != null) {
            verifyMd5(file, md5, true)
        } else {
            false
        }
    }

    private fun resolveCacheDir(context: Context, name: String): File {
        // Blocks the calling thread until the startup renames have finished.
        runBlocking { cleanupJob.join() }
        return File(context.cacheDir, "chronos_pkg${File.separator}$name")
    }

    fun obtainPackageFile(ctx: Context, name: String, md5: String? = null, sign: String? = null): File {
        val file = resolveCacheDir(ctx, name)
        // The result is ignored and the path is returned either way, but a failed check has
        // already deleted what was there.
        verifyPackage(file, md5, sign)
        return file
    }

    fun getCacheSize(): Long {
        runBlocking { cleanupJob.join() }
        // Returns 0 when no application context is available.
        val ctx = BiliContext.application()?.applicationContext ?: return 0
        val cacheDir = File(ctx.cacheDir, "chronos_pkg")
        return getDirectorySize(cacheDir)
    }

    fun getDefaultPackageFile(ctx: Context): File {
        // Passes neither md5 nor sign, so verification returns false without deleting anything.
        return obtainPackageFile(ctx, logger.nextId())
    }
}
