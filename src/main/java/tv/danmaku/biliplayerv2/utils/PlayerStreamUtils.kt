/*
 * Fetches a URL synchronously through the shared OkHttp client and copies a buffered stream into a
 * file. The two functions are independent: the caller must close the Response from requestUrl,
 * while writeStream2File always closes the stream it receives.
 */
package tv.danmaku.biliplayerv2.utils

import com.bilibili.commons.io.IOUtils
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import java.io.BufferedInputStream
import java.io.IOException
import java.io.RandomAccessFile
import okhttp3.Request
import okhttp3.Response

object PlayerStreamUtils {

    @Throws(IOException::class)
    fun requestUrl(url: String?): Response? {
        if (url == null) {
            return null
        }
        val request: Request = Request.Builder()
            .url(url)
            .build()
        val okHttpClient = OkHttpClientWrapper.get()
        // execute() blocks the calling thread, so call this off the main thread.
        return okHttpClient.newCall(request).execute()
    }

    @Throws(IOException::class)
    fun writeStream2File(inputStream: BufferedInputStream, filePath: String) {
        val bytes = ByteArray(1024 * 16)
        var len: Int
        // "rwd" mode writes file content synchronously to storage; setLength(0) below truncates
        // older, longer content.
        val file = RandomAccessFile(filePath, "rwd")
        try {
            file.setLength(0)
            // read returns -1 at end of stream, which ends the loop.
            while (inputStream.read(bytes).also { len = it } > 0) {
                file.write(bytes, 0, len)
            }
        } finally {
            IOUtils.closeQuietly(inputStream)
            IOUtils.closeQuietly(file)
        }
    }
}
