/*
 * Writes a short array to a buffer: a type tag through writeVariantInt, then its elements.
 */
package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeShorts
import app.core.writeVariantInt

internal class ShortArrayValueWriter(private val value: ShortArray) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag
    buffer.writeVariantInt(27)
    buffer.writeShorts(value)
  }
}
