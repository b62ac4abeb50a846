/*
 * Writes one entry in this order: the key string, then the size BlkvSizer computes for the decoded
 * value via writeVariantInt, then the value through its paired writer.
 */
@file:JvmName("KvWriter")

package app.core

import com.bilibili.lib.blkv.internal.BlkvSizer
import com.bilibili.lib.blkv.internal.kv.LazyValue

fun BinaryBuffer.writeKV(key: String, value: LazyValue) {
    val sizeAndWriter: Pair<Int, (BinaryBuffer) -> Unit>
    sizeAndWriter = BlkvSizer.sizeAndWriter(value.decodeValue())
    val size = sizeAndWriter.first
    val writer: (BinaryBuffer) -> Unit = sizeAndWriter.second

    writeString(key)
    writeVariantInt(size)
    writer(this)
}
