/*
 * Writes a byte array to a buffer: a type tag through writeVariantInt, then its bytes.
 */
package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeBytes
import app.core.writeVariantInt

internal class ByteArrayValueWriter(private val value: ByteArray) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag
    buffer.writeVariantInt(25)
    buffer.writeBytes(value)
  }
}
