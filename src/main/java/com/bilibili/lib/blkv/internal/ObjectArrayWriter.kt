package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeArray
import app.core.writeVariantInt

internal class ObjectArrayWriter(private val value: Array<*>) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag, then the value
    buffer.writeVariantInt(64)
    buffer.writeArray(value)
  }
}
