/*
 * Downloads a package file from a URL on the calling thread and turns it into an IChronosPackage.
 * Callers get a Builder from forUrl, set file, md5, sign and verify, then call build3 and
 * download. download reads the failed and retry variables right after execute returns, so it
 * relies on the listener callbacks having run by then. After a transfer with no failure it checks
 * the signature when one was given, then builds the package. It reports a result code to Neurons
 * and deletes the file when no package came out.
 */
package com.bilibili.common.chronoscommon.pkg

import androidx.annotation.WorkerThread
import app.core.DownloadListener
import app.core.RandomUtil
import com.bilibili.base.BiliContext
import com.bilibili.common.chronosinterface.IChronosPackage
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.okdownloader.Dispatcher2
import com.bilibili.lib.okdownloader.OkDownloader
import java.io.File
import tv.danmaku.android.log.BLog

/**
 * 本Loader处理各种业务和下载相关的Loader
 *
 */
object PackageLoader {

    /**
     * 创建指定下载地址的包下载构建器
     */
    @JvmStatic
    fun forUrl(url: String): PackageDownloader.Builder {
        return PackageDownloader.Builder().url(url)
    }

    /**
     * Holds one download request; every field comes from Builder and none changes after
     * construction.
     */
    class PackageDownloader(private val url: String,
                            private val targetFile: File?,
                            private val retryCount: Int,
                            private val md5: String?,
                            private val sign: String?,
                            private val verifyOnFinish: Boolean,
                            private val packageFactory: ((File) -> IChronosPackage)?
    ) {
        /**
         * Defaults are three retries, no md5 or sign, reporting on, and an empty url; forUrl sets
         * the url before returning the Builder.
         */
        class Builder {

            private var url = ""
            private var retryCount = 3
            private var file: File? = null
            private var packageFactory: ((File) -> IChronosPackage)? = null
            private var md5: String? = null
            private var sign: String? = null
            private var verifyOnFinish = true


            /**
             * Copies the current settings into a new PackageDownloader; the Builder keeps its
             * values, so it can build again.
             */
            fun build3(): PackageDownloader {
                return PackageDownloader(url, file, retryCount, md5, sign, verifyOnFinish, packageFactory)
            }

            fun md5(md5: String?): Builder {
                this.md5 = md5
                return this
            }

            // 参与下载埋点的采样判断
            fun verify(verifyOnFinish: Boolean): Builder {
                this.verifyOnFinish = verifyOnFinish
                return this
            }

            fun sign(sign: String?): Builder {
                this.sign = sign
                return this
            }

            fun file(file: File?): Builder {
                this.file = file
                return this
            }

            fun url(url: String): Builder {
                this.url = url
                return this
            }
        }

        /**
         * Returns null when there is no application context, when the target file has no parent
         * directory, when the download fails, when the signature check fails or when no package is
         * built. The download blocks, so this must stay off the main thread.
         */
        @WorkerThread
        fun download(): IChronosPackage? {
            val app = BiliContext.application()
            val context = app?.applicationContext ?: return null
            val startTime = System.currentTimeMillis()
            // With no file given, FileManager supplies the default path; its parent becomes the
            // download directory and its name the file name.
            val targetFileFinal = targetFile
                    ?: FileManager.getDefaultPackageFile(context)
            val dir = targetFileFinal.parent ?: return null
            // retry and failed are written from inside the listener and read after execute.
            var retry = 0
            var result: IChronosPackage? = null
            var failed = false
            OkDownloader.getDownloadService(context).newTask(url).setDir(dir).setRetryTime(retryCount)
                    .setFileName(targetFileFinal.name)
                    .setDispatchers(Dispatcher2.UNCONFINED).setMd5(md5).setListener(object : DownloadListener {
                override fun onTaskCreated(taskId: String, tag: String?, cachePath: String?) {
                    super.onTaskCreated(taskId, tag, cachePath)
                }

                override fun onDownloadFailed(taskId: String, cause: List<Int>?, downloadedSize: Long, totalSize: Long) {
                    super.onDownloadFailed(taskId, cause, downloadedSize, totalSize)
                    failed = true
                    // Only the first entry of cause is used; a null or empty list gives -1. For
                    // example, cause [305, 2] becomes -100.
                    var code = if (cause != null && cause.isNotEmpty()) cause[0] else -1
                    // 状态码 305 记为 -100，并清理目标文件
                    if (code == 305) {
                        code = -100
                    }
                    if (code == -100) {
                        targetFile?.deleteRecursively()
                    }
                    // The failure report carries the code, the elapsed milliseconds and the last
                    // retry index; the sampler sends it only when verifyOnFinish is true.
                    Neurons.trackCustom("chronos.native.pkg.download", code, (System.currentTimeMillis() - startTime).toInt(),
                            extra = mapOf(
                                    "url" to url,
                                    "md5" to (md5 ?: ""),
                                    "size" to totalSize.toString(),
                                    "retry" to retry.toString()),
                            sampler = { verifyOnFinish })
                }

                override fun onRetry(taskId: String, element: Int) {
                    super.onRetry(taskId, element)
                    // Keeps the latest retry element so both reports show how far retrying went.
                    retry = element
                }
            })
                    .build().execute()
            if (!failed) {
                // With no sign, the check is skipped and counts as valid.
                val signValid = sign?.let { verifySignature(targetFileFinal, it, false) } ?: true
                if (!signValid) {
                    BLog.i("PackageDownloader", "onFinish verified false target $targetFileFinal sign $sign")
                    result = null
                } else {
                    // A caller's factory takes precedence over createPackage.
                    result = if (packageFactory != null) packageFactory.invoke(targetFileFinal) else createPackage(targetFileFinal, context)
                }
                // -102: 签名校验失败; -101: 包加载失败
                val errorCode = when {
                    // A signature failure wins over a load failure; the code is 0 only when both
                    // pass.
                    !signValid -> -102
                    result == null -> -101
                    else -> 0
                }
                // Failures (-102 or -101) are always reported while verifyOnFinish is on, but
                // successes go out only on a 1% random sample. This report sends sign where the
                // failure path sent size.
                Neurons.trackCustom("chronos.native.pkg.download", errorCode, (System.currentTimeMillis() - startTime).toInt(),
                        extra = mapOf(
                                "url" to url,
                                "md5" to (md5 ?: ""),
                                "sign" to (sign ?: ""),
                                "retry" to retry.toString()
                        ),
                        sampler = { verifyOnFinish && (result == null || RandomUtil.percentChance(1)) })
                if (result == null) {
                    // Removes the file so an unsigned or unloadable download is not left on disk.
                    targetFileFinal.deleteRecursively()
                }
            }
            // After a failed download, result is still null here.
            return result
        }

        companion object {
        }
    }
}
