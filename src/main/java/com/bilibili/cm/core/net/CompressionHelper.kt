/*
 * Turns text into a pair of content-encoding name and compressed bytes. Gzip is done in memory,
 * while br is handed to the hook, which is read lazily from the SDK's global config on first use.
 */
package com.bilibili.cm.core.net

import app.core.CmSdkManager
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream

/**
 *
 * 压缩工具类：包括对于GZIP、Brotli（br）等格式的压缩
 */
object CompressionHelper {

    private val hookLazy = lazy { CmSdkManager.globalConfig.hook }
    private val hook by hookLazy

    @JvmStatic
    @Throws(IOException::class)
    fun compressWithGzip(text: String): Pair<String, ByteArray>? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        return byteArrayOutputStream.let { out ->
            GZIPOutputStream(out).bufferedWriter(Charsets.UTF_8).use {
                it.write(text)
            }
        }?.let {
            /*encoding*/ "gzip" to byteArrayOutputStream.toByteArray()
        }
    }

    @JvmStatic
    fun compressWithBr(text: String): Pair<String, ByteArray?>? {
        return hook.loadResource(text)
    }
}
