package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeSet
import app.core.writeVariantInt

internal class SetWriter(private val value: Set<*>) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag, then the value
    buffer.writeVariantInt(65)
    buffer.writeSet(value)
  }
}
