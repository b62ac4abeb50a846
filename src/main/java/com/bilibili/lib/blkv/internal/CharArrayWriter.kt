package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeChars
import app.core.writeVariantInt

internal class CharArrayWriter(private val value: CharArray) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag, then the value
    buffer.writeVariantInt(31)
    buffer.writeChars(value)
  }
}
