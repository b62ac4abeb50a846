/*
 * Downloads one file over HTTP into a temporary sibling file and, once its MD5 check against the
 * given sign passes, renames it to the target path, retrying failed attempts from a coroutine.
 * downloadWithRetry calls downloadFile in a loop with a pause between tries, stopping on success,
 * on too little free space, or once cancel() has set the shared volatile flag. downloadFile
 * reports each attempt's outcome through the listener and returns a result code. The listener then
 * gets one onDownloadComplete call with the last code, the retry count and the duration.
 */
package com.galrator.tv.yst.ad.bili.resource

import android.os.SystemClock
import app.core.SplashAdHelper
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getAvailableLength
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.delay
import okhttp3.Request
import okhttp3.Response
import tv.danmaku.android.log.BLog

/**
 * 文件下载器
 */
class FileDownloader {

    companion object {
        private const val TAG = "FileDownloader"
        /**
         * With retryOnFailure set, the loop in downloadWithRetry makes up to RETRY_TIME + 1
         * attempts: one first try and three retries.
         */
        private const val RETRY_TIME = 3 // 下载失败重试次数
        private const val RETRY_INTERVAL = 1000L // 下载失败重试间隔

        // 下载结果码
        private const val DOWNLOAD_SUCCESS = 0
        private const val DOWNLOAD_FAIL_FREE_SPACE_NOT_ENOUGH = 1
        private const val DOWNLOAD_FAIL_RESPONSE = 2
        private const val DOWNLOAD_FAIL_NETWORK = 3
        private const val DOWNLOAD_FAIL_SIGN_ERROR = 4
        private const val DOWNLOAD_FAIL_RENAME = 4
        private const val DOWNLOAD_FAIL_IO = 5
        private const val DOWNLOAD_CANCEL = 6
    }

    /**
     * Volatile so that a cancel() from another thread is seen by both the read loop and the retry
     * loop; only cancel() writes it, and it only sets it to true.
     */
    @Volatile
    private var cancelled = false
    private var retryOnFailure = true
    private var listener: DownloadListener? = null

    /**
     * 下载文件
     */
    private fun downloadFile(url: String, path: String, sign: String?): Int {
        BLog.i(TAG, "download url: $url path: $path")

        val file = File(path)
        // An existing target whose MD5 matches sign counts as already downloaded, so no request is
        // made and no listener callback fires.
        if (file.exists() && TvUtils.checkSignMD5(file, sign)) {
            return DOWNLOAD_SUCCESS
        }

        // Data is written to path.tmp first, so a partial or unverified download never replaces
        // the target; a leftover temp file from an earlier attempt is deleted.
        val tmpFile = File("${file.absolutePath}.tmp")
        if (tmpFile.exists()) {
            tmpFile.delete()
        }

        var success = false
        var response: Response? = null
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            tmpFile.createNewFile()
            outputStream = FileOutputStream(tmpFile, false)

            val request = Request.Builder()
                .url(url)
                .build()

            // execute() blocks the calling thread, and cancellation is checked only after the
            // response arrives and after each buffer write.
            response = OkHttpClientWrapper.get().newCall(request).execute()
            if (cancelled) {
                return DOWNLOAD_CANCEL
            }

            BLog.i(TAG, "download response code: ${response.code()}")

            val body = response.body()
            // A missing body or an unknown length (contentLength of -1) gives a value of 0 or
            // less, which the check below treats as a bad response.
            val fileLength = body?.contentLength() ?: 0L

            if (!response.isSuccessful || fileLength <= 0) {
                listener?.onDownloadFail(DOWNLOAD_FAIL_RESPONSE)
                return DOWNLOAD_FAIL_RESPONSE
            }

            // 检查磁盘空间
            val availableLength = getAvailableLength(SplashAdHelper.splashCacheDir.absolutePath)
            BLog.i(TAG, "download fileLength: $fileLength availableLength: $availableLength")

            // 如果需要下载的文件大小大于可用磁盘存储空间的80%，则不下载
            if (fileLength > availableLength * 0.8) {
                BLog.i(TAG, "download free space not enough")
                listener?.onDownloadFail(DOWNLOAD_FAIL_FREE_SPACE_NOT_ENOUGH)
                return DOWNLOAD_FAIL_FREE_SPACE_NOT_ENOUGH
            }

            inputStream = body?.byteStream() ?: return DOWNLOAD_FAIL_IO

            val buffer = ByteArray(1024)
            var length: Int
            // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the loop.
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
                if (cancelled) {
                    return DOWNLOAD_CANCEL
                }
            }

            // An empty temp file returns the IO code without calling the listener.
            if (tmpFile.length() > 0) {
                if (!TvUtils.checkSignMD5(tmpFile, sign)) {
                    listener?.onDownloadFail(DOWNLOAD_FAIL_SIGN_ERROR)
                    return DOWNLOAD_FAIL_SIGN_ERROR
                }
                // Only a successful rename sets success, which stops the finally block from
                // deleting the file.
                if (tmpFile.renameTo(file)) {
                    success = true
                    listener?.onDownloadSuccess()
                    return DOWNLOAD_SUCCESS
                } else {
                    listener?.onDownloadFail(DOWNLOAD_FAIL_RENAME)
                    return DOWNLOAD_FAIL_RENAME
                }
            } else {
                return DOWNLOAD_FAIL_IO
            }

        } catch (e: Exception) {
            e.printStackTrace()
            BLog.e(TAG, "download error: $e")
            // IOExceptions, including network errors thrown by execute(), map to the network code
            // and pass their message to the listener; any other exception returns the IO code with
            // no callback.
            when (e) {
                is IOException -> {
                    listener?.onDownloadFail(DOWNLOAD_FAIL_NETWORK, e.message)
                    return DOWNLOAD_FAIL_NETWORK
                }
                else -> return DOWNLOAD_FAIL_IO
            }
        } finally {
            // Runs on every return path, including cancellation and early failures, so the temp
            // file is removed unless it was renamed into place.
            if (!success) {
                tmpFile.delete()
            }
            BLog.i(TAG, "download success: $success")

            // Closing the body releases the connection even when the byte stream was never opened.
            response?.body()?.close()
            TvUtils.closeQuietly(outputStream)
            TvUtils.closeQuietly(inputStream)
        }
    }

    /**
     * 下载文件，下载失败时会重试
     */
    suspend fun downloadWithRetry(url: String, path: String, sign: String?) {
        var downloadSuccess = DOWNLOAD_SUCCESS // 下载结果
        var duration = 0L // 下载时间
        var retryCount = 0 // 重试次数

        // 0..RETRY_TIME is inclusive, giving 4 attempts with retries on, or 1 attempt when
        // retryOnFailure is false.
        for (i in 0..(if (retryOnFailure) RETRY_TIME else 0)) {
            val startTime = SystemClock.elapsedRealtime()
            downloadSuccess = downloadFile(url, path, sign)

            // 下载失败重试
            if (downloadSuccess != DOWNLOAD_SUCCESS &&
                downloadSuccess != DOWNLOAD_FAIL_FREE_SPACE_NOT_ENOUGH &&
                !cancelled) {
                // Every failure except low disk space is retried after a one-second pause;
                // cancellation skips the pause and leaves the loop.
                delay(RETRY_INTERVAL)
                retryCount++
            } else {
                if (downloadSuccess == DOWNLOAD_SUCCESS) {
                    // Duration covers only the successful attempt, not earlier failures or delays,
                    // and stays 0 when no attempt succeeds.
                    duration = SystemClock.elapsedRealtime() - startTime
                }
                break
            }
        }

        // When all four attempts fail, retryCount reaches 4 because the last failure also
        // increments it; clamping reports 3.
        val finalRetryCount = if (retryCount > RETRY_TIME) RETRY_TIME else retryCount
        BLog.i(TAG, "complete url $url success $downloadSuccess retryCount $finalRetryCount")
        // Called once per downloadWithRetry, after the per-attempt onDownloadSuccess or
        // onDownloadFail calls.
        listener?.onDownloadComplete(downloadSuccess, finalRetryCount, duration)
    }

    fun cancel() {
        cancelled = true
    }

    fun setListener(listener: DownloadListener) {
        this.listener = listener
    }

    /**
     * 下载监听接口
     */
    interface DownloadListener {
        /**
         * 下载成功
         */
        fun onDownloadSuccess()

        /**
         * 下载失败
         * @param code 错误码
         * @param message 错误信息
         */
        fun onDownloadFail(code: Int, message: String? = null)

        /**
         * 下载完成
         * @param code 下载结果码
         * @param retry 重试次数
         * @param duration 下载时间
         */
        fun onDownloadComplete(code: Int, retry: Int, duration: Long)
    }
}
