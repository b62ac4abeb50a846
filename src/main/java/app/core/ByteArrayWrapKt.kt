package app.core

/**
 * Wraps the given range of this [ByteArray] into a [BinaryBuffer].
 */
fun ByteArray.wrap(offset: Int = 0, size: Int = this.size): BinaryBuffer {
    // Defaults cover the whole array. Offset and size reach ByteArrayBuffer unchanged.
    return ByteArrayBuffer(this, offset, size)
}
