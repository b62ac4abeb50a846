package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeStrings
import app.core.writeVariantInt

internal class StringArrayWriter(private val value: Array<String>) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag, then the value
    buffer.writeVariantInt(33)
    buffer.writeStrings(value)
  }
}
