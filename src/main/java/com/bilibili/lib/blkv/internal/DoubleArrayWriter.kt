package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeDoubles
import app.core.writeVariantInt

internal class DoubleArrayWriter(private val value: DoubleArray) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag, then the value
    buffer.writeVariantInt(29)
    buffer.writeDoubles(value)
  }
}
