/*
 * Holds a string set as a BlkvValue with its encoded size, a fixed 8 plus the encoded sizes of its
 * StringValue elements. It is built either from a set in memory, with a known size or one computed
 * lazily, or by reading a count and tagged strings from a BinaryBuffer.
 */
package com.bilibili.lib.blkv.internal

import app.core.BlkvValue
import app.core.BinaryBuffer

internal class StringSetValue : BlkvValue {
    override val value: Set<String>

    /**
     * Example: {"a","bc"} gives elements of 9 and 10, so 8 + 19 = 27.
     */
    fun encodedSize(): Int = 8 + size.value

    // filled when the size is computed lazily
    private var items: List<StringValue>? = null
    private val size: Lazy<Int>

    override fun toString() = "StringSetValue: $value, size: ${encodedSize()}"

    constructor(value: Set<String>, sz: Int) {
        this.value = value
        // A size of zero or less counts as unknown, so it is summed on first use.
        size = if (sz > 0) {
            lazyOf(sz)
        } else {
            lazy {
                items = value.map { StringValue(it) }
                items!!.sumBy { it.encodedSize() }
            }
        }
    }

    constructor(buffer: BinaryBuffer) {
        val sz = buffer.readInt()
        require(sz >= 0) { "Illegal StringSet size: $sz" }
        val ret = ArrayList<StringValue>(sz)
        repeat(sz) {
            // every element must carry the string tag
            val tag = buffer.readInt()
            require(tag == 64) { "Expected String TAG, but is $tag" }
            ret.add(StringValue(buffer))
        }

        // Duplicate strings read from the buffer collapse in the HashSet but still count toward
        // the size.
        value = ret.map { it.value }.toHashSet()
        size = lazyOf(ret.sumBy { it.encodedSize() })
    }
}
