/*
 * Helpers for reading zip data: one opens a file and returns a buffered source over the bytes of
 * its first entry, and the other wraps a response body in ZipResponseBody.
 */
package app.core

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipInputStream
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer
import okio.source

@Throws(IOException::class)
fun File.unzip(): BufferedSource {
    val zi = ZipInputStream(FileInputStream(this))
    try {
        // The stream must be moved to the first entry before reads return data, and an archive
        // with no entries is rejected.
        if (zi.nextEntry == null) {
            throw IOException("No entry")
        }
    } catch (e: Throwable) {
        // The stream is closed on any failure before the error is rethrown, so the open file is
        // not left behind.
        zi.close()
        throw e
    }
    return zi.source().buffer()
}

fun Response.unzipBody(): ResponseBody {
    // Throws NullPointerException when the response has no body.
    return ZipResponseBody(body()!!)
}
