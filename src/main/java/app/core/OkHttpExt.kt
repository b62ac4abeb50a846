/*
 * Estimates request header length, 0 if computing throws, and lists a DNS record's IP strings.
 */
package app.core

import okhttp3.DnsRecord
import okhttp3.Request

val Request.requestHeaderSize: Long
    get() = runCatching {
        method().length + url().toString().length + headers().byteCount()
    }.getOrDefault(0L)

fun DnsRecord.toIpStrings(): List<String> = addresses.map {
    it.hostAddress
}
