package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeFloats
import app.core.writeVariantInt

internal class FloatArrayWriter(private val value: FloatArray) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag, then the value
    buffer.writeVariantInt(23)
    buffer.writeFloats(value)
  }
}
