/*
 * Turns an OkHttp response into a status code, flattened headers and a decoded body.
 */
package com.bilibili.common.chronoscommon.plugins

import app.core.GzipCodec
import app.core.PayloadFrameCodec
import com.bilibili.commons.io.IOUtils
import okhttp3.Response

class MossResponse(val statusCode: Int, private val headers: HashMap<String, Any>, val body: ByteArray) {
    companion object Factory {
        /**
         * Headers are copied by index, so a header name that repeats keeps only its last value.
         */
        fun fromResponse(rawResponse: Response) = MossResponse(rawResponse.code(), HashMap<String, Any>().apply {
            rawResponse.headers().run {
                for (i in 0 until size()) {
                    put(name(i), value(i))
                }
            }
        }, rawResponse.body()?.bytes()?.run body@{
            // A body under 5 bytes becomes empty. A first byte of 0 goes to the frame codec. Any
            // other first byte needs grpc-encoding equal to "gzip", or a Throwable is thrown.
            if (size < 5) return@body ByteArray(0)
            val inputStream = when (get(0)) {
                0.toByte() -> PayloadFrameCodec.openPayloadStream(this)
                else -> when ("gzip") {
                    rawResponse.header("grpc-encoding") -> GzipCodec.decompress(this)
                    else -> throw Throwable("Resp body compressed without known codec in header")
                }
            }
            // The stream is read fully before it is closed quietly.
            return@body inputStream.readBytes().also {
                IOUtils.closeQuietly(inputStream)
            }
        } ?: ByteArray(0))
    }
}
