package app.core

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

/**
 * Packs a Chronos message: the JSON text, then the binary parts, each length-prefixed
 * (big-endian int): [json length][json utf-8][part count]([key length][key utf-8][data length][data])*.
 */
object PackageCodec {

    fun encode(content: String, extra: Map<String, ByteArray>?): ByteArray? {
        return try {
            val buffer = ByteArrayOutputStream()
            DataOutputStream(buffer).use { out ->
                writeBlock(out, content.toByteArray(Charsets.UTF_8))
                val parts = extra.orEmpty()
                out.writeInt(parts.size)
                for ((key, data) in parts) {
                    writeBlock(out, key.toByteArray(Charsets.UTF_8))
                    writeBlock(out, data)
                }
            }
            buffer.toByteArray()
        } catch (e: IOException) {
            ChronosLogger.error("PackageCodec", "encode failed: ${e.message}")
            null
        }
    }

    /**
     * Returns the JSON text and the binary parts (null when there are none), or null when the
     * bytes are not a whole package.
     */
    fun decode(bytes: ByteArray): Pair<String, Map<String, ByteArray>?>? {
        return try {
            DataInputStream(ByteArrayInputStream(bytes)).use { input ->
                val content = String(readBlock(input), Charsets.UTF_8)
                val count = input.readInt()
                if (count < 0) return null
                val parts = if (count == 0) null else LinkedHashMap<String, ByteArray>(count).apply {
                    repeat(count) {
                        put(String(readBlock(input), Charsets.UTF_8), readBlock(input))
                    }
                }
                content to parts
            }
        } catch (e: IOException) {
            ChronosLogger.error("PackageCodec", "decode failed: ${e.message}")
            null
        }
    }

    private fun writeBlock(out: DataOutputStream, data: ByteArray) {
        out.writeInt(data.size)
        out.write(data)
    }

    private fun readBlock(input: DataInputStream): ByteArray {
        val size = input.readInt()
        if (size < 0 || size > input.available()) throw IOException("bad block size $size")
        return ByteArray(size).also { input.readFully(it) }
    }
}
