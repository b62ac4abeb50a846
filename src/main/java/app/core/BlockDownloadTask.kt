package app.core

import com.bilibili.lib.okdownloader.internal.core.DownloadClientHolder
import com.bilibili.lib.okdownloader.internal.core.DownloadTask
import com.bilibili.lib.okdownloader.internal.spec.BlockSpec
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import okhttp3.Request
import okhttp3.Response

/**
 * Downloads one block of a multi-part task: the bytes start..end of the url into the block's
 * source file, after the bytes already there. Its taskKey is the main task's id, so the pool finds
 * a task's blocks by it, and its codes go to the main task's filter. The blocks are verified
 * together by the main task, so a block has no verifier of its own.
 */
class BlockDownloadTask(
    private val mainTaskId: String,
    spec: BlockSpec,
    reporter: CodeFilter
) : DownloadTask<BlockSpec>(spec, reporter) {

    override val taskKey: String
        get() = mainTaskId

    override fun executeRequest(): Response? {
        val request = Request.Builder()
            .url(inputData.url)
            .apply {
                inputData.headers?.forEach { (name, value) -> addHeader(name, value) }
                addHeader("Range", "bytes=${inputData.start + inputData.existingLength}-${inputData.end}")
            }
            .get().build()
        val call = DownloadClientHolder.okhttpClient2.newCall(request)
        (controller as? CallListener)?.onCallStarted(call)
        return try {
            call.execute().also { taskInfo.blockCode(it.code()) }
        } catch (e: IOException) {
            taskInfo.blockCode(400)
            null
        }
    }

    override fun writeResponse(input: InputStream, response: Response) {
        RandomAccessFile(inputData.sourceFile, "rwd").use { raf ->
            var length = inputData.existingLength
            raf.seek(length)
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                raf.write(buffer, 0, read)
                length += read
                inputData.existingLength = length
                controller.throttle(inputData.speedLimit, read)
                if (controller.shouldReport(length, inputData.totalSize, 1000L)) {
                    loadingListener?.invoke(
                        if (inputData.totalSize > 0) (length * 100 / inputData.totalSize).toInt() else 0,
                        controller.speed
                    )
                }
                checkInterrupted()
            }
        }
    }
}
