/*
 * Hands the raw body bytes to the caller as a Payload with null text. When compressed is set, the
 * bytes go through GzipResponseReader.ungzipBody first.
 */
package com.bilibili.common.chronoscommon.plugins

import app.core.GzipResponseReader

import com.bilibili.okretro.converter.IParser

import okhttp3.ResponseBody

internal class BinaryFormatParser(private val compressed: Boolean) : IParser<ParsedResponse.Payload> {
    override fun convert(value: ResponseBody): ParsedResponse.Payload {
        try {
            if (compressed) {
                return ParsedResponse.Payload(text = null, bytes = GzipResponseReader.ungzipBody(value))
            } else {
                return ParsedResponse.Payload(text = null, bytes = value.bytes())
            }
        } catch (e: Exception) {
            // Failures are rethrown with only the original message kept.
            throw Exception("BinaryFormatParser parse error ${e.message}")
        }
    }
}
