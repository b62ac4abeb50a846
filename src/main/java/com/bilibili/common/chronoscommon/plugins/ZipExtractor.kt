/*
 * Extracts a zip archive described by an UnzipRequest into a sibling directory named after the
 * archive plus "_dir", then reports that directory's path relative to the save path, or an error.
 * extractZip wraps both callbacks so they are posted through HandlerThreads and schedules
 * unzipAsync the same way. unzipAsync checks the paths, optionally decrypts the whole file in
 * memory with aesTransform, then streams each entry to disk. Every explicit failure reports
 * through onError and returns early.
 */
package com.bilibili.common.chronoscommon.plugins

import com.bilibili.commons.io.IOUtils
import com.bilibili.droid.thread.HandlerThreads
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object ZipExtractor {

    fun extractZip(
        desc: UnzipRequest,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // Results are delivered on the UI thread, the work runs on a background thread
        val onSuccessWrapper = { s: String -> HandlerThreads.runOn(0) { onSuccess(s) } }
        val onErrorWrapper = { e: Throwable -> HandlerThreads.runOn(0) { onError(e) } }
        HandlerThreads.runOn(2) {
            unzipAsync(desc, onErrorWrapper, onSuccessWrapper)
        }
    }

    /**
     * Decrypts or encrypts the whole array in one doFinal with AES/CBC and no padding, so the
     * input length must be a multiple of 16 bytes. The key bytes must be a valid AES key length,
     * and the IV must be 16 bytes. Otherwise the cipher throws, and unzipAsync's catch turns that
     * into onError.
     */
    private fun aesTransform(data: ByteArray, mode: Int, key: String, iv: String): ByteArray? {
        val rawKey = key.toByteArray()
        val skeySpec = SecretKeySpec(rawKey, "AES")
        val ivBytes = iv.toByteArray()
        val ivSpec = IvParameterSpec(ivBytes)
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(mode, skeySpec, ivSpec)
        return cipher.doFinal(data)
    }

    private fun unzipAsync(
        desc: UnzipRequest,
        onError: (Throwable) -> Unit,
        onSuccess: (String) -> Unit,
    ) {
        // The checks run in order: resolved path, then archive existence, then output directory,
        // all before any stream is opened.
        val filePath = desc.resolvePath()
        if (filePath == null) {
            onError(Exception("no zip file parameter"))
            return
        }

        val zipFile = File(filePath)
        if (!zipFile.exists()) {
            onError(Exception("zip file not exist"))
            return
        }

        // For example, savePath "/data/a" with relativePath "pkg.zip" gives output directory
        // "/data/a/pkg.zip_dir". An existing directory is reused and same-named files are
        // overwritten.
        val unzipDirPath = filePath + "_dir"
        val unzipDirPathFile = File(unzipDirPath)
        if (!unzipDirPathFile.exists()) {
            val ret = unzipDirPathFile.mkdirs()
            if (!ret) {
                onError(Exception("create unzip directory failed"))
                return
            }
        }

        var fo: FileOutputStream? = null
        var fzis: ZipInputStream? = null
        var fzi: FileInputStream? = null
        try {
            fzi = FileInputStream(zipFile)
            var fi: BufferedInputStream = BufferedInputStream(fzi)
            if (desc.isEncrypted()) {  // 先要解密
                // The whole file is read into memory because the cipher needs the complete buffer
                // before the zip reader sees any byte.
                val encryptedData = fi.readBytes()
                val decryptedData =
                    aesTransform(encryptedData, Cipher.DECRYPT_MODE, desc.key, desc.iv)
                if (decryptedData == null || decryptedData.isEmpty()) {
                    onError(Exception("decode data failed"))
                    return
                }
                fi = BufferedInputStream(ByteArrayInputStream(decryptedData), decryptedData.size)
            }
            fzis = ZipInputStream(fi)
            while (true) {
                val ze = fzis.nextEntry?: break
                val zipEntryName = unzipDirPath + "/" + ze.name
                // Reject entries that would be written outside the unzip directory
                val targetPath = File(zipEntryName).canonicalPath
                val rootPath = unzipDirPathFile.canonicalPath
                // An entry named "../x" resolves above the root and is rejected. The separator
                // suffix also rejects a sibling such as "pkg.zip_dir2".
                if (targetPath != rootPath && !targetPath.startsWith(rootPath + File.separator)) {
                    onError(Exception("zip entry outside unzip directory"))
                    return
                }
                if (ze.isDirectory) {
                    val innerFile = File(zipEntryName)
                    if (!innerFile.exists()) {
                        val ret = innerFile.mkdirs()
                        if (!ret) {
                            onError(Exception("create folder failed"))
                            return
                        }
                    }
                } else {
                    val innerFile = File(zipEntryName)
                    val parent = innerFile.parentFile
                    if (parent != null && !parent.exists()) {
                        val ret = parent.mkdirs()
                        if (!ret) {
                            onError(Exception("create parent folder failed"))
                            return
                        }
                    }
                    // Each file entry gets its own stream, closed before the next entry; the
                    // finally block only catches one left open by an exception.
                    fo = FileOutputStream(zipEntryName)
                    val buf = ByteArray(4096)
                    var len: Int
                    while (fzis.read(buf).also { len = it } != -1) {
                        fo.write(buf, 0, len)
                    }
                    fo.close()
                    fzis.closeEntry()
                }
            }
            // With the example above this yields "pkg.zip_dir".
            val relatePath = unzipDirPathFile
                .relativeTo(File(desc.savePath)) // 改为相对路径
                .path
            onSuccess(relatePath)
        } catch (e: Exception) {
            onError(e)
            return
        } finally {
            IOUtils.closeQuietly(fo)
            IOUtils.closeQuietly(fzi)
            IOUtils.closeQuietly(fzis)
        }
    }

}
