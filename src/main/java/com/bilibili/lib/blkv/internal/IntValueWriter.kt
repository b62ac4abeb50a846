/*
 * Writes an int to a buffer: a type tag through writeVariantInt, then the value.
 */
package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeVariantInt

internal class IntValueWriter(private val value: Int) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag
    buffer.writeVariantInt(16)
    buffer.writeInt(value)
  }
}
