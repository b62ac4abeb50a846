package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeVariantInt

internal class BooleanWriter(private val value: Boolean) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag, then the value
    buffer.writeVariantInt(18)
    buffer.writeBoolean(value)
  }
}
