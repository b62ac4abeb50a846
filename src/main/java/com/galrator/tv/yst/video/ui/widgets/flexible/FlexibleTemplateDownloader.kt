/*
 * Downloads files by URL into a folder under the app cache and hands the local path to callbacks
 * on the main thread. download does its work in an IO coroutine: it wipes the folder once the
 * stored timestamp is over 30 days old, reuses an existing file whose md5 matches, merges
 * concurrent requests for the same file name into one transfer, and otherwise retries
 * downloadToFile, which streams into a .tmp file and renames it. Three concurrent maps are shared:
 * running calls by URL, cancelled URLs, and waiting callbacks by file name. cancelDownload marks a
 * URL and aborts its call, and each new download of that URL clears the mark first.
 */
package com.galrator.tv.yst.video.ui.widgets.flexible

import android.content.Context
import androidx.core.content.edit
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import com.galrator.tv.yst.support.TvUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import tv.danmaku.android.log.BLog

/**
 * 灵活模板文件下载工具。
 *
 * 负责：
 * 1. 使用 OkHttp 下载指定 url 的文件；
 * 2. 将文件落盘到 App 缓存目录，并回调最终的文件路径；
 * 3. 默认通过 BLConfigManager.getIntLatency 控制最大重试次数（key=flexible_downloader_max_retry，默认3次）。
 */
object FlexibleTemplateDownloader {

    /**
     * 最大重试次数（默认走 BLConfigManager；默认3次）。
     */
    private val maxRetry: Int by lazy {
        // Read once on first access, with 3 as the fallback. Later config changes are not seen by
        // this object after that.
        BLConfigManager.getIntLatency("flexible_downloader_max_retry", 3)
    }

    /**
     * 下载结果回调。
     */
    interface DownloadCallback {

        /**
         * 下载成功回调。
         *
         * @param url        下载 url
         * @param filePath   本地文件路径
         * @param fileSize   文件大小（byte）
         * @param useCache   是否命中缓存
         * @param tryCosts   每次尝试的耗时（命中缓存时为空）
         */
        fun onSuccess(
            url: String,
            filePath: String,
            fileSize: Long,
            useCache: Boolean,
            tryCosts: List<Long>
        )

        /**
         * 下载失败回调。
         */
        fun onFailure(
            url: String,
            throwable: Throwable?
        )
    }

    /**
     * 模板缓存目录。
     */
    private val templateCacheDir: File
        get() {
            // A new File is built on each access and the directory is not created here;
            // downloadToFile calls mkdirs before writing.
            return File(FoundationAlias.getFapp().cacheDir, "flexible_template")
        }

    /**
     * 清理过期缓存（每次下载前调用，检查首次下载时间戳，超过30天则全量删除）。
     */
    private fun cleanExpiredCache() {
        // Expiry counts from one stored timestamp, not from each file's age. For example, a
        // timestamp stored on day 0 and a call on day 31 delete every file and reset the timestamp
        // to day 31. Any exception is only logged, so the download goes on.
        try {
            val context = FoundationAlias.getFapp().applicationContext
            val prefs = context.getSharedPreferences("flexible_template_pref", Context.MODE_PRIVATE)
            val now = System.currentTimeMillis()
            val startTime = prefs.getLong("first_download_time", 0L)

            // A missing key reads back as the 0 default, so the first run only stores the current
            // time.
            if (startTime <= 0L) {
                // 第一次记录，不清除
                prefs.edit { putLong("first_download_time", now) }
            } else {
                // 30天时间阈值（30 * 24 * 60 * 60 * 1000 ms）
                val expiredThreshold = 30L * 24 * 60 * 60 * 1000
                if (now - startTime > expiredThreshold) {
                    // Running calls are aborted without a cancel mark, so their tasks retry and
                    // still report to their callers while the files are deleted.
                    activeCalls.keys.toList().forEach { activeCalls.remove(it)?.cancel() }
                    // listFiles returns null when the folder does not exist, so nothing is
                    // deleted. Finished files and leftover .tmp files are removed alike, and
                    // subfolders are skipped.
                    templateCacheDir.listFiles()?.forEach {
                        if (it.isFile) {
                            deleteFile(it)
                        }
                    }
                    prefs.edit { putLong("first_download_time", now) }
                    BLog.i("FlexibleViewTAG", "clean expired flexible_template files, reset timestamp")
                }
            }
        } catch (e: Exception) {
            BLog.e("FlexibleViewTAG", "cleanExpiredIfNeeded error: $e")
        }
    }

    /**
     * 安静删除本地文件（异常不中断主流程）。
     */
    private fun deleteFile(file: File) {
        // The boolean result of delete is ignored, so a file that cannot be deleted stays on disk
        // silently.
        try {
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            BLog.e("FlexibleViewTAG", "delete file fail: ${file.absolutePath} error: $e")
        }
    }

    /**
     * 通过 OkHttpClient 下载到指定文件。
     *
     * @param url      下载 url
     * @param targetFile 本地文件路径
     * @throws IOException 下载或写入失败时抛出
     */
    private fun downloadToFile(url: String, targetFile: File) {
        // The folder may have been wiped by cleanExpiredCache or by the system, so it is recreated
        // before each attempt.
        templateCacheDir.mkdirs()

        // 使用 tmp 文件落盘，避免中断导致半文件被当成可用包
        val tmpFile = File(targetFile.absolutePath + ".tmp")
        // A .tmp file left by an earlier attempt is removed so its bytes are not mixed into this
        // one.
        if (tmpFile.exists()) {
            deleteFile(tmpFile)
        }

        var response: Response? = null
        var inputStream: InputStream? = null
        var fos: FileOutputStream? = null

        try {
            val request = Request.Builder()
                .url(url)
                .build()

            // The call is registered before execute blocks, so cancelDownload can abort it
            // mid-transfer. The abort then surfaces here as an IOException that the caller
            // catches.
            response = OkHttpClientWrapper.get().newCall(request).also {
                activeCalls[url] = it
            }.execute()

            // 记录日志
            BLog.i("FlexibleViewTAG", "download response code: ${response.code()}, url: $url")

            // Non-2xx codes fail the attempt before any file is created, so download counts them
            // as retryable errors.
            if (!response.isSuccessful) {
                throw IOException("response not successful, code=${response.code()}")
            }

            tmpFile.createNewFile()
            // Passing false truncates the file rather than appending.
            fos = FileOutputStream(tmpFile, false)
            inputStream = response.body()?.byteStream() ?: throw IOException("response body is null")

            val buffer = ByteArray(8 * 1024)
            var len: Int
            // read returns -1 at end of stream, which ends the loop. Each chunk is at most 8192
            // bytes.
            while (inputStream.read(buffer).also { len = it } > 0) {
                fos.write(buffer, 0, len)
            }
            fos.flush()

            // A zero-byte body is treated as a failure, matching the size check download applies
            // to cached files.
            if (tmpFile.length() <= 0) {
                throw IOException("downloaded file is empty")
            }

            // tmp -> target
            if (!tmpFile.renameTo(targetFile)) {
                throw IOException("rename tmp file fail")
            }

            BLog.i("FlexibleViewTAG", "download success, url: $url path: ${targetFile.absolutePath}")
        } finally {
            // The entry is removed on both success and failure, so cancelDownload only finds calls
            // that are currently running.
            activeCalls.remove(url)
            response?.body()?.close()
            TvUtils.closeQuietly(fos)
            TvUtils.closeQuietly(inputStream)
        }
    }

    /**
     * 进行中的下载任务：url -> Call。
     */
    private val activeCalls = ConcurrentHashMap<String, Call>()

    /**
     * 已取消的下载 url 集合（外部点“取消”后，哪怕任务尚未真正启动，也不再执行重试与回调）。
     */
    private val cancelledUrls: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * 文件名级别的任务聚合：
     *
     * 文件名（唯一标识）-> 所有等待该文件的回调列表
     *
     * 只有第一个触发下载的 call 会发起真正的下载请求，
     * 后续相同 fileName 的请求只负责 merge 回调，避免重复下载。
     */
    private val pendingCallbacks = ConcurrentHashMap<String, MutableList<DownloadCallback>>()

    /**
     * 下载 url 对应的文件：有 md5 时使用固定文件名并复用磁盘缓存，否则使用随机文件名。
     *
     * 最大重试次数由 [maxRetry] 控制（默认3次，可通过 flexible_downloader_max_retry 覆盖）。
     */
    fun download(
        url: String,
        md5: String? = null,
        retryCount: Int = maxRetry,
        callback: DownloadCallback? = null
    ) {
        // An empty url is reported to the callback as a failure, with no coroutine, cache cleanup
        // or registration.
        if (url.isEmpty()) {
            notifyFailure(url, callback, IllegalArgumentException("url is empty"))
            return
        }

        // Clears any earlier cancel for this url so the new request is allowed to run.
        cancelledUrls.remove(url)

        val scope = MainScope()
        scope.launch(Dispatchers.IO) {
            cleanExpiredCache()

            // 1）根据 md5 生成一个稳定文件名
            val ext = extractExtension(url)
            val hasMd5 = !md5.isNullOrEmpty()
            val fileName: String = if (hasMd5) {
                // Name example: url ending "/a-b.zip" with md5 "abc" gives "_a_b_zip_abc.zip". The
                // same url and md5 always give the same name, which is what allows both disk reuse
                // and merging.
                toSafeSuffix(url) + "_" + md5 + ext
            } else {
                // 无 md5 时使用随机 UUID
                UUID.randomUUID().toString() + ext
            }
            val targetFile = File(templateCacheDir, fileName)

            // 2）磁盘命中
            if (hasMd5 && targetFile.exists()) {
                val fileSize = targetFile.length()
                // 只有大小有效且 md5 一致时才命中磁盘缓存
                if (fileSize > 0 && md5Matches(targetFile, md5.orEmpty())) {
                    BLog.i(
                        "FlexibleViewTAG",
                        "download hit cache, url: $url path: ${targetFile.absolutePath} size: $fileSize"
                    )
                    notifySuccess(
                        url,
                        targetFile.absolutePath,
                        fileSize,
                        true,
                        emptyList(),
                        callback
                    )
                    return@launch
                } else {
                    // 文件大小为 0 或 md5 不一致，视为损坏文件，直接删除后走下载流程
                    BLog.w(
                        "FlexibleViewTAG",
                        "cache file corrupted(size=$fileSize), delete and re-download, url: $url path: ${targetFile.absolutePath}"
                    )
                    deleteFile(targetFile)
                }
            }

            // 3）同一文件名已有进行中的任务，则只 merge 回调，不再发起新的下载
            synchronized(pendingCallbacks) {
                // Check and insert happen under one lock, so exactly one coroutine per file name
                // downloads. Later callers only append their callback, or add nothing if it is
                // null, and then stop.
                pendingCallbacks[fileName]?.apply {
                    callback?.let { add(it) }
                    BLog.i(
                        "FlexibleViewTAG",
                        "download merge into running task: $fileName url: $url"
                    )
                    // 复用已有任务，直接返回，不执行下载逻辑
                    return@launch
                }
                // 新任务：创建回调列表（包含当前callback）
                pendingCallbacks[fileName] = ArrayList<DownloadCallback>().apply {
                    callback?.let { add(it) }
                }
            }

            // retryCosts gets one entry per attempt. For example, two failures and then a success
            // give three durations.
            val retryCosts = mutableListOf<Long>()
            var lastError: Throwable? = null
            var finalSuccess = false
            var attempt = 0

            // Up to retryCount + 1 attempts run, so the default of 3 allows 4. If retryCount is
            // negative, no attempt runs and listeners receive onFailure with a null throwable.
            try {
                // 4）执行下载（失败时重试，取消时中断）
                while (attempt <= retryCount) {
                    // 如果当前这个 url 已经被标记“取消下载”，说明外部已经放弃，不必再尝试
                    if (cancelledUrls.contains(url)) {
                        BLog.i("FlexibleViewTAG", "download cancelled before attempt, url: $url")
                        break
                    }
                    val start = System.currentTimeMillis()
                    try {
                        downloadToFile(url, targetFile)
                        // A digest mismatch deletes the renamed file and is thrown so that it
                        // counts as a failed, retryable attempt.
                        if (hasMd5 && !md5Matches(targetFile, md5.orEmpty())) {
                            deleteFile(targetFile)
                            throw IOException("md5 mismatch")
                        }
                        retryCosts.add(System.currentTimeMillis() - start)
                        finalSuccess = true
                        break
                    } catch (e: Exception) {
                        // The duration is recorded before the cancel check, so an aborted attempt
                        // still appears in the costs.
                        retryCosts.add(System.currentTimeMillis() - start)
                        lastError = e
                        BLog.e("FlexibleViewTAG", "download failed(attempt=$attempt), url: $url error: $e")
                        // 清理 tmp 文件，避免脏文件影响下一次尝试
                        deleteFile(File(targetFile.absolutePath + ".tmp"))

                        // 如果是因为取消导致的异常，直接中断重试
                        if (cancelledUrls.contains(url)) {
                            break
                        }
                        attempt++
                    }
                }
            } finally {
                // 5）回调所有等待该文件的请求
                val listeners: List<DownloadCallback> = synchronized(pendingCallbacks) {
                    // Removal happens under the same lock as the merge. A concurrent caller
                    // therefore either joins before this point and is notified, or starts a fresh
                    // task afterwards.
                    pendingCallbacks.remove(fileName)
                } ?: emptyList()

                // A cancel mark silences every merged listener, not only the caller that
                // cancelled.
                if (cancelledUrls.contains(url)) {
                    // 若任务已被外部取消，无论在执行期间还是刚刚结束，都不回调成功/失败
                    BLog.i("FlexibleViewTAG", "download cancelled, skip callback, url: $url")
                } else if (finalSuccess) {
                    // File length is read again for each listener, not cached.
                    listeners.forEach { cb ->
                        notifySuccess(url, targetFile.absolutePath, targetFile.length(), false, retryCosts, cb)
                    }
                } else {
                    listeners.forEach { cb ->
                        notifyFailure(url, cb, lastError)
                    }
                }
            }
        }
    }

    /**
     * 带状态的下载结果回调。
     */
    private fun notifySuccess(
        url: String,
        filePath: String,
        fileSize: Long,
        useCache: Boolean,
        tryCosts: List<Long>,
        callback: DownloadCallback?
    ) {
        // With no callback, nothing is scheduled.
        if (callback == null) return

        // 确保回调发生在主线程，避免业务侧自己再处理线程切换
        MainScope().launch {
            try {
                callback.onSuccess(url, filePath, fileSize, useCache, tryCosts)
            } catch (e: Exception) {
                BLog.e("FlexibleViewTAG", "onSuccess callback error: $e")
            }
        }
    }

    private fun notifyFailure(
        url: String,
        callback: DownloadCallback?,
        throwable: Throwable?
    ) {
        if (callback == null) return
        // Same main-thread dispatch and exception guard as notifySuccess, so an exception thrown
        // by one callback does not reach the others.
        MainScope().launch {
            try {
                callback.onFailure(url, throwable)
            } catch (e: Exception) {
                BLog.e("FlexibleViewTAG", "onFailure callback error: $e")
            }
        }
    }

    /**
     * 从 url 的最后一段路径中提取文件后缀（含 '.'），没有时返回空串。
     */
    private fun extractExtension(url: String): String {
        val withoutQuery = url.substringBefore('?').substringBefore('#')
        val slash = withoutQuery.substringAfterLast('/')
        val dot = slash.lastIndexOf('.')
        // A leading dot (".hidden") or a trailing dot ("name.") falls outside this range and
        // yields "".
        if (dot in 1 until slash.length - 1) {
            return slash.substring(dot)
        }
        return ""
    }

    /**
     * 计算文件 md5 并与期望值比较（忽略大小写）。
     */
    private fun md5Matches(file: File, expected: String): Boolean {
        // Only IOException maps to false. The whole file is hashed in 8 KB chunks.
        return try {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(8 * 1024)
                var len: Int
                while (input.read(buffer).also { len = it } > 0) {
                    digest.update(buffer, 0, len)
                }
            }
            // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters.
            val actual = digest.digest().joinToString("") { "%02x".format(it) }
            actual.equals(expected, ignoreCase = true)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * 取 url 末尾 8 个字符作为文件名前缀。
     */
    private fun toSafeSuffix(url: String): String {
        // 只保留字母数字，避免特殊字符导致文件名非法
        return url.takeLast(8).map { ch ->
            if (ch.isLetterOrDigit()) ch else '_'
        }.joinToString("")
    }

    /**
     * 取消指定 url 的下载任务。
     */
    fun cancelDownload(url: String) {
        // An empty url is ignored, matching download, which never registers it.
        if (url.isEmpty()) return

        // 1）无论任务是否已经在 pendingCallbacks 里，都立刻标记为“已取消”，
        //    这样即便任务后续才被调度，也会在执行前直接跳过。
        cancelledUrls.add(url)

        // If no call is running yet, only the mark is set, and the task's loop stops before its
        // next attempt.
        activeCalls.remove(url)?.cancel()
        BLog.i("FlexibleViewTAG", "download cancelled, url: $url")
    }

    /**
     * 取消所有下载。
     */
    fun cancelAll() {
        // Only URLs with a call currently executing are cancelled and marked. Tasks that are
        // queued, or waiting between attempts, are left alone.
        if (activeCalls.isEmpty()) return
        // 复制 key 列表后逐个取消
        activeCalls.keys.toList().forEach { cancelDownload(it) }
        BLog.i("FlexibleViewTAG", "cancel all downloads")
    }
}
