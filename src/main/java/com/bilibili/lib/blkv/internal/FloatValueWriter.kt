/*
 * Writes a float to a buffer: a type tag through writeVariantInt, then the value.
 */
package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeVariantInt

internal class FloatValueWriter(private val value: Float) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag
    buffer.writeVariantInt(22)
    buffer.writeFloat(value)
  }
}
