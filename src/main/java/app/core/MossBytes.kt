/*
 * Decides whether fallback gRPC encoding is used (dev tool switch first, then config, then true)
 * and provides small byte-array helpers.
 */
package app.core

import com.bilibili.lib.moss.api.test.Dev
import java.nio.ByteBuffer
import java.nio.ByteOrder

private fun defaultFallbackGrpcEncoding(): Boolean =
    GrpcFallbackConfig.instance.grpcEncodingEnabled ?: true

fun useFallbackGrpcEncoding(): Boolean =
    if (Dev.isToolEnable()) Dev.testFallbackGrpcEncodingEnabled() else defaultFallbackGrpcEncoding()

/**
 * putInt writes four bytes at the start, so a size below 4 overflows the buffer.
 */
fun Int.toBigEndianBytes(size: Int): ByteArray =
    ByteBuffer.allocate(size).order(ByteOrder.BIG_ENDIAN).putInt(this).array()

val ByteArray.isFirstByteZero: Boolean
    get() = this[0].toInt() == 0

val ByteArray.isShortHeader: Boolean
    get() = size < 5
