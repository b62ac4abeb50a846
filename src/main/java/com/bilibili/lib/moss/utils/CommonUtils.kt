/*
 * Shared helpers build request URLs, choosing http only for port 80, and give fallback-safe
 * conversions for dates, statuses, errors, protobuf text and header size.
 */
package com.bilibili.lib.moss.utils

import android.net.Uri
import com.google.protobuf.GeneratedMessageLite
import io.grpc.Status
import java.util.Date
import okhttp3.HttpUrl
import okhttp3.Request

internal fun url(scheme: String, host: String, path: String): String {
    return Uri.Builder().scheme(scheme).authority(host).path(path).build().toString()
}

internal fun defaultScheme(port: Int) = if (port == 80) "http" else "https"

internal fun url(host: String, port: Int, fullMethodName: String): String {
    return Uri.Builder().scheme(defaultScheme(port)).authority(host).path(fullMethodName).build().toString()
}

internal fun httpUrl(host: String, port: Int, method: String): HttpUrl {
    return HttpUrl.Builder().host(host).scheme(defaultScheme(port)).addPathSegments(method).build()
}

internal fun ts() = System.currentTimeMillis()

internal fun Date?.getTimeOrZero(): Long = this?.time ?: 0L

/**
 * Compares only the numeric codes and ignores descriptions; a null code counts as 0.
 */
internal infix fun Status.statusEquals(r: Status) = (code?.value() ?: 0) == (r.code?.value() ?: 0)

internal fun Throwable.details(): String {
    return cause?.message ?: message ?: ""
}

/**
 * Flattens the message text onto one line; any exception returns an empty string.
 */
internal fun GeneratedMessageLite<*, *>.printProto(): String {
    return try {
        toString().replace("\n", "")
    } catch (e: Exception) {
        ""
    }
}

internal fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}

/**
 * Sums method length, full URL length and header byte count, e.g. GET plus a 20-char URL plus 100
 * bytes gives 123; any failure yields 0.
 */
internal fun Request.headerSize(): Long {
    return try {
        method().length + url().url().toString().length + headers().byteCount()
    } catch (e: Throwable) {
        0
    }
}
