/*
 * Downloads one file over HTTP with OkHttp into the spec's source file, resuming from
 * existingLength. executeRequest sends a GET with the spec's headers plus a Range header when
 * bytes already exist, records the status code in taskInfo, and maps an IOException to code 400
 * and a null response. writeResponse appends the body in 4 MiB chunks, saving existingLength after
 * each chunk so the next request and seek start from it, while throttling and reporting percent
 * progress. Failures go to the downloadVerifier passed in.
 */
package app.core

import com.bilibili.lib.okdownloader.internal.core.DownloadClientHolder
import com.bilibili.lib.okdownloader.internal.core.DownloadTask
import com.bilibili.lib.okdownloader.internal.spec.SingleSpec
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.channels.OverlappingFileLockException
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

open class SingleDownloadTask(
    inputData: SingleSpec,
    errorTracker: CodeFilter = CodeFilter(),
    private val downloadVerifier: DownloadCallback
): DownloadTask<SingleSpec>(inputData, errorTracker) {

    override fun executeRequest(): Response? {
        val request = Request.Builder()
            .url(inputData.url)
            .apply {
                val headers = inputData.headers
                headers?.forEach {
                    addHeader(it.key, it.value)
                }
            }
            .apply {
                val resumeDownloadPos = inputData.existingLength
                // With existingLength 5000 the header is "bytes=5000-", asking for the rest from
                // that offset; with 0 no Range is sent and the whole file is requested.
                if (resumeDownloadPos != 0L) {
                    val range = String.format("bytes=%s-", resumeDownloadPos)
                    addHeader("Range", range)

                }
            }
            .get().build()
        val call: Call = DownloadClientHolder.okhttpClient2.newCall(request)
        (controller as? CallListener)?.onCallStarted(call)
        return try {
            call.execute().also {
                taskInfo.blockCode(it.code())
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // 400 here marks a network or IO failure, not a status the server sent.
            taskInfo.blockCode(400)
            null
        }
    }

    override fun writeResponse(input: InputStream, response: Response) {
        var bis: BufferedInputStream? = null
        var raf: RandomAccessFile? = null
        try {
            bis = BufferedInputStream(input)
            // In "rwd" mode each write to the file's content is pushed synchronously to the
            // storage device.
            raf = RandomAccessFile(inputData.sourceFile, "rwd")
            val b = ByteArray(1024 * 1024 * 4)
            var len: Int?
            var length = inputData.existingLength
            try {
                // The lock result is ignored, so writing goes ahead even if another process holds
                // the lock; closing raf in finally releases any lock taken.
                raf.channel.tryLock()
            } catch (e: OverlappingFileLockException) {
                // 文件已被加锁时不加锁继续写入
            }
            // The seek offset must match the Range start sent in executeRequest, or the bytes land
            // at the wrong position.
            raf.seek(length)
            var shouldSave = false
            while (bis.read(b, 0, b.size).also { len = it } != -1) {
                raf.write(b, 0, len!!)
                length += len!!.toLong()
                inputData.existingLength = length
                controller.throttle(inputData.speedLimit, len!!)
                // shouldSave keeps only the latest chunk's answer, which the check after the loop
                // relies on.
                shouldSave = controller.shouldReport(length, inputData.totalSize, inputData.interval)
                if (shouldSave) {
                    loadingListener?.invoke(
                        inputData.let {
                            // If totalSize is unknown (0 or less), downloaded is used instead;
                            // existingLength 2500 of 10000 gives 250000 / 10000 = 25 percent,
                            // computed in Long before toInt.
                            val total = if (it.totalSize > 0) it.totalSize else it.downloaded
                            if (total <= 0L) 0 else (it.existingLength.times(100) / total).toInt()
                        }, controller.speed
                    )
                }
                // Runs after each chunk, so a stop takes effect between writes, and the finally
                // block still closes both streams.
                checkInterrupted() // 下载的时候检测中断
            }
            // Sends a final progress report when the last chunk was not reported; an empty body
            // also lands here, reporting the current percent once.
            if (shouldSave.not()) {
                loadingListener?.invoke(
                    inputData.let {
                        val total = if (it.totalSize > 0) it.totalSize else it.downloaded
                        if (total <= 0L) 0 else (it.existingLength.times(100) / total).toInt()
                    }, controller.speed
                )
            }
        } finally {
            raf?.closeQuietly()
            bis?.run { closeQuietly() }
        }
    }

    override val failure: DownloadCallback
        get() = downloadVerifier

    override fun onResponseReceived(code: Int, contentLength: Long) {
        // Forwards the status code and content length to the spec.
        inputData.onResponse(code, contentLength)
    }
}
