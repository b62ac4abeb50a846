/*
 * Holds a string as a BlkvValue with its encoded size, 8 plus its byte length, built from memory
 * or read as a length-prefixed byte run from a BinaryBuffer.
 */
package com.bilibili.lib.blkv.internal

import app.core.BlkvValue
import app.core.BinaryBuffer

internal class StringValue : BlkvValue {
    override val value: String

    fun encodedSize(): Int = 8 + size.value

    // filled when the size is computed lazily
    private var bytes: ByteArray? = null
    private val size: Lazy<Int>

    override fun toString() = "StringValue: $value, size: ${encodedSize()}"

    /**
     * The default -1, like 0, makes the byte length computed on first use; "abc" gives 3, so
     * encodedSize is 11.
     */
    constructor(value: String, sz: Int = -1) {
        this.value = value
        size = if (sz > 0) {
            lazyOf(sz)
        } else {
            lazy {
                bytes = value.toByteArray()
                bytes!!.size
            }
        }
    }

    constructor(buffer: BinaryBuffer) {
        val sz = buffer.readInt()
        require(sz >= 0) { "Illegal String size: $sz" }

        val valueBytes = ByteArray(sz)
        buffer.readBytes(valueBytes)
        // Kotlin's String(ByteArray) and toByteArray both use UTF-8, so reading and sizing agree.
        value = String(valueBytes)
        size = lazyOf(sz)
    }
}
