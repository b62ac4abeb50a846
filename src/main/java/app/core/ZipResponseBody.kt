package app.core

import java.io.IOException
import java.util.zip.ZipInputStream

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.BufferedSource
import okio.buffer
import okio.source

// Exposes the content of the first entry of a zipped response body.
class ZipResponseBody(private val delegate: ResponseBody) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null

    override fun contentType(): MediaType? = delegate.contentType()

    /**
     * The length after decompression is not known ahead of time, so -1 is reported.
     */
    override fun contentLength() = -1L

    /**
     * Synchronized so that two first calls cannot both wrap and read the delegate stream. After
     * the first call, every later call returns the same buffered source.
     */
    @Synchronized
    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            val zipInputStream = ZipInputStream(delegate.byteStream())
            // Advancing to the first entry is required before reading. An archive with no entries
            // throws IOException instead of producing an empty body.
            zipInputStream.nextEntry ?: throw IOException("No entry")
            bufferedSource = zipInputStream.source().buffer()
        }
        return bufferedSource!!
    }
}
