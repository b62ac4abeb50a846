package bl

import androidx.annotation.WorkerThread
import bolts.Task
import com.bilibili.base.BiliContext
import com.bilibili.common.chronoscommon.pkg.FileManager
import com.bilibili.common.chronoscommon.pkg.createPkg
import com.bilibili.lib.media.util.DigestUtils
import com.bilibili.cron.ChronosPackage
import com.bilibili.lib.okdownloader.OkDownloader
import java.io.File

/**
 * Loads a chronos package (com.bilibili.cron.ChronosPackage) from its URL, as the chronos debug settings
 * (ChronosDebugManager) load the package they check: the file is downloaded into the package cache
 * (FileManager), then opened and extracted.
 */
object ChronosPackageLoader {
    @JvmStatic
    fun newRequest(url: String): Request.Builder = Request.Builder(url)

    class Request private constructor(private val url: String, private val cacheEnabled: Boolean) {
        class Builder(private val url: String) {
            private var cacheEnabled = true

            /** With the cache off the package is downloaded anew, never taken from an earlier download of the URL. */
            fun setCacheEnabled(enabled: Boolean): Builder {
                cacheEnabled = enabled
                return this
            }

            fun build(): Request = Request(url, cacheEnabled)
        }

        /** The package; null when it can't be downloaded or opened. */
        @WorkerThread
        fun load(): ChronosPackage? {
            val context = BiliContext.application()?.applicationContext ?: return null
            val file = if (cacheEnabled) {
                FileManager.obtainPackageFile(context, DigestUtils.md5(url))
            } else {
                FileManager.getDefaultPackageFile(context)
            }
            if (!(cacheEnabled && file.exists()) && !download(file)) {
                return null
            }
            return file.createPkg(context)
        }

        /** Loads off the calling thread, then tells onLoaded the package, or onError that there is none. */
        fun loadAsync(onLoaded: (ChronosPackage) -> Unit, onError: () -> Unit) {
            Task.callInBackground { load() }.continueWith { task ->
                val pkg = if (task.isFaulted) null else task.result
                if (pkg != null) onLoaded(pkg) else onError()
            }
        }

        private fun download(file: File): Boolean {
            val context = BiliContext.application() ?: return false
            val dir = file.parentFile ?: return false
            file.delete()
            return OkDownloader.getDownloadService(context)
                .newTask(url)
                .setDir(dir.absolutePath)
                .setFileName(file.name)
                .build()
                .execute()
                .isSuccess
        }
    }
}
