/*
 * Converts a response body into a text Payload, using GzipResponseReader when the flag is set and
 * the plain body string otherwise.
 */
package com.bilibili.common.chronoscommon.plugins

import app.core.GzipResponseReader
import com.bilibili.common.chronoscommon.plugins.ParsedResponse.Payload
import com.bilibili.okretro.converter.IParser
import okhttp3.ResponseBody

class RawBodyParser(private val base64Encoded: Boolean) : IParser<Payload> {
    override fun convert(value: ResponseBody) = try {
        when {
            base64Encoded -> Payload(GzipResponseReader.ungzipBody(value).toString())
            else -> Payload(value.string())
        }
    } catch (e: Exception) {
        // Any failure is rethrown as a plain Exception that carries only the original message, so
        // its type and stack are lost.
        throw Exception("RawFormatParser parse error " + e.message)
    }
}
