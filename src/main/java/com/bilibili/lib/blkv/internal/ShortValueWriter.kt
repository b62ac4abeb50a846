/*
 * Writes a short to a buffer: a type tag through writeVariantInt, then the value.
 */
package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeVariantInt

internal class ShortValueWriter(private val value: Short) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag
    buffer.writeVariantInt(26)
    buffer.writeShort(value)
  }
}
