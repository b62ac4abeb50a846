/*
 * Writes a long array to a buffer: a type tag through writeVariantInt, then its elements.
 */
package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeLongs
import app.core.writeVariantInt

internal class LongArrayValueWriter(private val value: LongArray) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag
    buffer.writeVariantInt(21)
    buffer.writeLongs(value)
  }
}
