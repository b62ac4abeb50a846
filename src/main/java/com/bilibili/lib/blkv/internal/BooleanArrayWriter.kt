package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeBooleans
import app.core.writeVariantInt

internal class BooleanArrayWriter(private val value: BooleanArray) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag, then the value
    buffer.writeVariantInt(19)
    buffer.writeBooleans(value)
  }
}
