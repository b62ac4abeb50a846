package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeString
import app.core.writeVariantInt

internal class StringValueWriter(private val value: String) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag, then the value
    buffer.writeVariantInt(32)
    buffer.writeString(value)
  }
}
