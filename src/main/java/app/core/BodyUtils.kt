package app.core

import java.io.IOException
import java.io.EOFException
import okio.Buffer
import okio.BufferedSink
import okio.Source

/** 取值范围 0..999 */
val shortCodeRange = 0..999
/** 取值范围 1000..9999 */
val fourDigitRange = 1000..9999

/**
 * 先写入头部，再写入全部消息体
 *
 * @param sink 缓冲输出流
 */
@Throws(IOException::class)
fun HeadersAndBody.writeTo(sink: BufferedSink) {
    // The header must go out before the body.
    header.writeTo(sink)
    sink.writeAll(body)
}

/**
 * 头部给出的长度大于 0 时处理掉相应的消息体，IO 异常被忽略
 */
fun HeadersAndBody.drainQuietly() {
    val length = header.contentLength
    // A length of zero or less means there is nothing to discard.
    if (length > 0) {
        try {
            discardBytes(body, length)
        } catch (e: IOException) {
            // 忽略
        }
    }
}

/** Reads and drops exactly [byteCount] bytes of [source]; throws EOFException if it ends first. */
private fun discardBytes(source: Source, byteCount: Int) {
    val scratch = Buffer()
    var remaining = byteCount.toLong()
    while (remaining > 0) {
        val read = source.read(scratch, remaining)
        if (read == -1L) throw EOFException("$remaining bytes left to discard")
        scratch.clear()
        remaining -= read
    }
}
