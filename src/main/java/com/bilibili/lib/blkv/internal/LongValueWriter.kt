/*
 * Writes a long to a buffer: a type tag through writeVariantInt, then the value.
 */
package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeVariantInt

internal class LongValueWriter(private val value: Long) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag
    buffer.writeVariantInt(20)
    buffer.writeLong(value)
  }
}
