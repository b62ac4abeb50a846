/*
 * Writes an int array to a buffer: a type tag through writeVariantInt, then its elements.
 */
package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeInts
import app.core.writeVariantInt

internal class IntArrayValueWriter(private val value: IntArray) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag
    buffer.writeVariantInt(17)
    buffer.writeInts(value)
  }
}
