/*
 * Helpers that round a size up to whole pages and read little-endian integers from a byte array at
 * a given offset.
 */
package app.core

fun Int.alignToPage(): Int {
    require(this > 0) { "Initial size should > 0, but is $this" }
    val pageSize = MapByteBuffer.pageSize
    // Rounds up to a page multiple; with a page size of 4096, 1 becomes 4096, 4096 stays 4096 and
    // 4097 becomes 8192.
    return (this - 1 + pageSize) / pageSize * pageSize
}

fun ByteArray.readIntLE(offset: Int): Int {
    // Masking with 0xff stops sign extension, so byte 0x80 adds 128 rather than -128; the byte at
    // offset is the least significant.
    var value = this[offset].toInt().and(0xff)
    value = value or (this[offset + 1].toInt().and(0xff) shl 8)
    value = value or (this[offset + 2].toInt().and(0xff) shl 16)
    value = value or (this[offset + 3].toInt().and(0xff) shl 24)
    return value
}

fun ByteArray.readShortLE(offset: Int): Short {
    return this[offset].toInt().and(0xff)
        .or(this[offset + 1].toInt().and(0xff).shl(8)).toShort()
}

fun ByteArray.readLongLE(offset: Int): Long {
    // Each byte is widened to Long before shifting, so shifts of 32 and above do not wrap as they
    // would on Int.
    return this[offset].toLong().and(0xffL)
        .or(this[offset + 1].toLong().and(0xffL).shl(8))
        .or(this[offset + 2].toLong().and(0xffL).shl(16))
        .or(this[offset + 3].toLong().and(0xffL).shl(24))
        .or(this[offset + 4].toLong().and(0xffL).shl(32))
        .or(this[offset + 5].toLong().and(0xffL).shl(40))
        .or(this[offset + 6].toLong().and(0xffL).shl(48))
        .or(this[offset + 7].toLong().and(0xffL).shl(56))
}
