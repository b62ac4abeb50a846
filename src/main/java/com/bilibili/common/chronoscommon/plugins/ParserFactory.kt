/*
 * Picks the body parser for a request from its format string, and every parser receives the
 * request's enabled flag.
 */
package com.bilibili.common.chronoscommon.plugins

import app.core.ApiRequest
import com.bilibili.common.chronoscommon.plugins.ParsedResponse.Payload
import com.bilibili.okretro.converter.IParser

object ParserFactory {
    fun createParser(request: ApiRequest): IParser<Payload> {
        // An unknown format falls back to RawBodyParser, the same as "raw". Only "file" also
        // receives the id, destination path and extra.
        return when (request.format) {
            "base64" -> Base64FormatParser(request.enabled)
            "binary" -> BinaryFormatParser(request.enabled)
            "raw" -> RawBodyParser(request.enabled)
            "file" -> FileFormatParser(request.requestId, request.enabled, request.destPath, request.extra)
            else -> RawBodyParser(request.enabled)
        }
    }
}
