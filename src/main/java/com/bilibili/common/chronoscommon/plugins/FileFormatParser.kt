/*
 * Streams a response body into a file under directory/download_files and returns that relative
 * path as the Payload text. convert builds the target name, rejects any target that resolves
 * outside download_files, and then calls writeToFile. writeToFile deletes and recreates the file
 * through createDestFile, and writeStream copies the data into it, gunzipping first when gzipped
 * is set. Every exception is rewrapped at each level, so messages pile up prefixes.
 */
package com.bilibili.common.chronoscommon.plugins

import com.bilibili.commons.io.IOUtils
import com.bilibili.okretro.converter.IParser

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.GZIPInputStream

import okhttp3.ResponseBody

internal class FileFormatParser(
        private val fallbackId: Int,
        private val gzipped: Boolean,
        private val directory: String?,
        private val fileName: String?
) : IParser<ParsedResponse.Payload> {
    companion object {
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    override fun convert(value: ResponseBody): ParsedResponse.Payload {
        try {
            if (directory != null) {
                // With fileName null and fallbackId 7 this gives "download_files/chronos_file_7".
                val fullPath = "download_files/${fileName ?: "chronos_file_${fallbackId}"}"
                val destFile = File(directory, fullPath)
                // Canonical paths resolve ".." and links, so a fileName such as "../x" is
                // rejected.
                if (!isInsideDirectory(File(directory, "download_files"), destFile)) {
                    throw Exception("FileFormatParser error destFile is outside download_files")
                }
                writeToFile(value.byteStream(), destFile)
                // The caller gets the path relative to directory, not an absolute path.
                return ParsedResponse.Payload(text = fullPath)
            } else {
                throw Exception("FileFormatParser error destFile is null")
            }
        } catch (e: Exception) {
            // A null directory therefore reports "FileFormatParser parse error FileFormatParser
            // error destFile is null".
            throw Exception("FileFormatParser parse error ${e.message}")
        }
    }

    private fun isInsideDirectory(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        // The separator is appended so that a sibling such as "download_files2" does not pass the
        // prefix test.
        return filePath.startsWith(basePath + File.separator)
    }

    /**
     * Removes any earlier file, creates missing parent directories and returns whether
     * createNewFile made a new file.
     */
    private fun createDestFile(destFile: File): Boolean {
        if (destFile.exists()) {
            destFile.delete()
        }
        val parent = destFile.parentFile
        if (parent == null || !parent.exists()) {
            destFile.parentFile?.mkdirs()
        }
        try {
            return destFile.createNewFile()
        } catch (e: Exception) {
            throw Exception("createDestFile failed ${e.message}")
        }
    }

    private fun writeToFile(inputStream: InputStream, destFile: File) {
        // Writing happens only when createDestFile reports that the file was created.
        if (createDestFile(destFile)) {
            val out = FileOutputStream(destFile)
            // The descriptor is kept so writeStream can check it and sync each chunk to storage.
            val outPutFd = out.fd
            writeStream(inputStream, BufferedOutputStream(out), outPutFd)
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1. Each chunk is written, flushed and synced
     * while the descriptor is valid.
     */
    private fun writeStream(inputStream: InputStream, out: OutputStream, outputFd: FileDescriptor) {
        val buffer = ByteArray(4096)
        var length = 0
        var dataIn = inputStream
        try {
            if (gzipped) {
                dataIn = GZIPInputStream(inputStream)
            }
            while (true) {
                length = dataIn.read(buffer)
                if (length != -1) {
                    if (outputFd.valid()) {
                        out.write(buffer, 0, length)
                        out.flush()
                        outputFd.sync()
                    }
                } else {
                    break
                }
            }
        } catch (e: Exception) {
            throw Exception("writeStream failed ${e.message}")
        } finally {
            // Without gzip, dataIn and inputStream are the same stream, so closing it twice is
            // absorbed by closeQuietly.
            IOUtils.closeQuietly(dataIn)
            IOUtils.closeQuietly(inputStream)
            IOUtils.closeQuietly(out)
        }
    }
}
