/*
 * Extensions that size and read lazily decoded values.
 */
package app.core

import com.bilibili.lib.blkv.internal.BlkvSizer
import com.bilibili.lib.blkv.internal.kv.LazyValue

fun LazyValue.valueSizeNoTag(): Int {
    // The result is the decoded value's size plus the variant size that BlkvSizer reports for that
    // size.
    val valueSize = BlkvSizer.valueSize(decodeValue())
    return valueSize + BlkvSizer.variantSize(valueSize)
}

fun BinaryBuffer.readLazyValue(): LazyValue {
    return LazyValue(bytes = readBytes())
}
