/*
 * Decodes big-endian integers from a byte array: each byte is masked with 0xFF to drop sign
 * extension, then shifted into place with the most significant byte first.
 */
package app.core

/**
 * Reads index through index+3, so bytes 00 00 01 02 give 258; it throws if fewer than four bytes
 * remain.
 */
internal fun ByteArray.readInt(index: Int): Int {
    return this[index + 0].toInt().and(0xFF) shl 24 or
            (this[index + 1].toInt().and(0xFF) shl 16) or
            (this[index + 2].toInt().and(0xFF) shl 8) or
            (this[index + 3].toInt().and(0xFF))
}

internal fun ByteArray.readLong(index: Int): Long {
    return this[index + 0].toLong().and(0xFF) shl 56 or
            (this[index + 1].toLong().and(0xFF) shl 48) or
            (this[index + 2].toLong().and(0xFF) shl 40) or
            (this[index + 3].toLong().and(0xFF) shl 32) or
            (this[index + 4].toLong().and(0xFF) shl 24) or
            (this[index + 5].toLong().and(0xFF) shl 16) or
            (this[index + 6].toLong().and(0xFF) shl 8) or
            (this[index + 7].toLong().and(0xFF))
}
