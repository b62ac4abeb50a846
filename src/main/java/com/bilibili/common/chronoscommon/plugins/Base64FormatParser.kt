/*
 * Turns a response body into a Payload whose text is the Base64 of its bytes, gunzipped first
 * through GzipResponseReader.ungzipBody when compressed is true; the DEFAULT flag wraps the output
 * with line breaks.
 */
package com.bilibili.common.chronoscommon.plugins

import android.util.Base64

import app.core.GzipResponseReader

import com.bilibili.okretro.converter.IParser

import okhttp3.ResponseBody

internal class Base64FormatParser(private val compressed: Boolean) : IParser<ParsedResponse.Payload> {
    override fun convert(value: ResponseBody): ParsedResponse.Payload {
        try {
            if (compressed) {
                return ParsedResponse.Payload(
                        text = Base64.encodeToString(GzipResponseReader.ungzipBody(value), Base64.DEFAULT)
                )
            } else {
                return ParsedResponse.Payload(text = Base64.encodeToString(value.bytes(), Base64.DEFAULT))
            }
        } catch (e: Exception) {
            // Any failure, including a read or ungzip error, surfaces as a plain Exception
            // carrying only the original message.
            throw Exception("Base64FormatParser parse error ${e.message}")
        }
    }
}
