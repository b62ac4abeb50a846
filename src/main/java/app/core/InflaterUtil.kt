/*
 * Decompresses raw deflate data with no zlib header into a new byte array. If inflation throws, it
 * prints the stack trace and returns the input bytes unchanged.
 */
package app.core

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.Inflater

object InflaterUtil {
    fun inflate(data: ByteArray): ByteArray {
        // 使用不带 ZLIB 头信息的解压缩。
        val inflater = Inflater(true)
        inflater.reset()
        inflater.setInput(data)

        val stream = ByteArrayOutputStream(data.size)
        return try {
            val buffer = ByteArray(1024)
            while (!inflater.finished()) {
                var count = inflater.inflate(buffer)
                stream.write(buffer, 0, count)
                // Stops once all input is consumed, so a truncated stream returns whatever was
                // decoded so far instead of looping.
                if (inflater.needsInput()) {
                    break
                }
            }
            stream.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
            data
        } finally {
            try {
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.also { inflater.end() }
    }
}
