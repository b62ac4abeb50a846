package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeChar
import app.core.writeVariantInt

internal class CharWriter(private val value: Char) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag, then the value
    buffer.writeVariantInt(30)
    buffer.writeChar(value)
  }
}
