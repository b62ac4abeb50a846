/*
 * Decompresses a gzip HTTP response body into a byte array, reading it fully into memory.
 */
package app.core

import com.bilibili.commons.io.IOUtils
import java.util.zip.GZIPInputStream
import okhttp3.ResponseBody

object GzipResponseReader {

    private fun ungzip(body: ResponseBody): ByteArray {
        val inputStream = body.byteStream()
        var gzipStream: GZIPInputStream? = null
        try {
            gzipStream = GZIPInputStream(inputStream)
            return gzipStream.readBytes()
        } catch (e: Exception) {
            // Any failure, including a body without a gzip header, is rethrown as a plain
            // Exception carrying the original message, and both streams are closed either way.
            throw Exception("Parser ungzip error ${e.message}")
        } finally {
            IOUtils.closeQuietly(inputStream)
            IOUtils.closeQuietly(gzipStream)
        }
    }

    @JvmStatic
    fun ungzipBody(body: ResponseBody): ByteArray {
        return ungzip(body)
    }
}
