/*
 * Download task that appends a response body to the target file. It counts bytes through a
 * forwarding source, so each read updates the stored resume length, applies the speed limit, may
 * report progress and checks for pause or cancel. A closing progress report is sent only when the
 * last read did not report.
 */
package app.core

import com.bilibili.lib.okdownloader.internal.spec.SingleSpec
import okhttp3.Response
import okio.Buffer
import okio.ForwardingSource
import okio.appendingSink
import okio.buffer
import java.io.IOException
import java.io.InputStream

class ResponseDownloader(inputData: SingleSpec, downloadVerifier: DownloadCallback) :
    SingleDownloadTask(inputData, downloadVerifier = downloadVerifier) {

    override fun writeResponse(input: InputStream, response: Response) {
        val sink = inputData.sourceFile.appendingSink().buffer()
        val source = response.body()!!.source()
        try {
            // Starts from the bytes already saved, so when resuming, progress covers the whole
            // file and not just this response.
            var bytesRead: Long = inputData.existingLength
            var shouldRefresh = false

            val forwardingSource = object : ForwardingSource(source) {
                @Throws(IOException::class)
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val read = super.read(sink, byteCount)
                    if (read > 0) {
                        bytesRead += read
                        inputData.existingLength = bytesRead

                        controller.throttle(inputData.speedLimit, read.toInt())
                        // Holds only the latest read's result, and that decides whether the
                        // closing report after writeAll is needed.
                        shouldRefresh = controller.shouldReport(bytesRead, inputData.totalSize, inputData.interval)

                        if (shouldRefresh) {
                            loadingListener?.let {
                                // 防止 totalSize 为 0 导致除零异常
                                val total = if (inputData.totalSize > 0L) inputData.totalSize else inputData.downloaded
                                // Example: existingLength 250 of total 1000 gives 25. When
                                // totalSize is not positive, the downloaded value is used as the
                                // total instead.
                                val progress = if (total > 0L) ((inputData.existingLength * 100) / total).toInt() else 0
                                it.invoke(progress, controller.speed)
                            }
                        }

                        // 写入多一点数据后, 检查是否需要暂停/取消
                        checkInterrupted()
                    }
                    return read
                }
            }

            // writeAll pulls reads through the forwarding source until it is exhausted. Any
            // exception raised while reading propagates after finally has closed the sink and
            // source.
            sink.writeAll(forwardingSource)

            if (!shouldRefresh) {
                loadingListener?.let {
                    val total = if (inputData.totalSize > 0L) inputData.totalSize else inputData.downloaded
                    val progress = if (total > 0L) ((inputData.existingLength * 100) / total).toInt() else 0
                    it.invoke(progress, controller.speed)
                }
            }
        } finally {
            sink.close()
            source.close()
        }
    }
}
