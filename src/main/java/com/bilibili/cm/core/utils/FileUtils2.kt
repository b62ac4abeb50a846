/*
 * Wraps file reads, writes and checks so that IOException and SecurityException become a fallback
 * value instead of propagating, while other exceptions still escape.
 */
package com.bilibili.cm.core.utils

import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileUtils2 {

    private fun readAllBytes(file: File): ByteArray {
        // The array is sized from the file length at open time, and the loop below stops early at
        // end of stream. For example, a length of 10 where read returns 6 and then -1 leaves
        // offset at 6, and the array is trimmed to those 6 bytes below.
        var bytes = ByteArray(file.length().toInt())
        var offset = 0
        FileInputStream(file).use { fis ->
            var remaining = bytes.size
            while (remaining > 0) {
                val read = fis.read(bytes, offset, remaining)
                if (read < 0) {
                    break
                }
                offset += read
                remaining -= read
            }
        }
        if (bytes.size != offset) {
            val origin = bytes
            bytes = ByteArray(offset)
            System.arraycopy(origin, 0, bytes, 0, offset)
        }
        return bytes
    }

    private fun writeAllBytes(file: File, data: ByteArray) {
        // Opened with append set to false, so any existing content is replaced.
        FileOutputStream(file, false).use { fos -> fos.write(data) }
    }

    fun canWrite(file: File) = safeCall(file, false, File::canWrite)

    fun deleteRecursively(file: File) = safeCall(file, false, File::deleteRecursively)

    fun exists(file: File) = safeCall(file, false, File::exists)

    fun isFile(file: File) = safeCall(file, false, File::isFile)

    fun listFilesSafe(file: File, filter: FileFilter) =
        safeCall<Array<File>?>(file, null) { x -> x.listFiles(filter) }

    fun mkdirs(file: File) = safeCall(file, false, File::mkdirs)

    /**
     * An empty array comes back both for an empty file and for a failed read, so callers cannot
     * tell the two apart.
     */
    fun readBytesSafe(file: File) =
        safeCall(file, ByteArray(0), ::readAllBytes)

    fun writeBytesSafe(file: File, data: ByteArray) =
        safeCall(file, false) { x ->
            writeAllBytes(x, data)
            return@safeCall true
        }

    fun <T> safeCall(file: File, fallback: T, lambda: (File) -> T): T {
        return try {
            lambda(file)
        } catch (e: IOException) {
            fallback
        } catch (e: SecurityException) {
            fallback
        }
    }

}
