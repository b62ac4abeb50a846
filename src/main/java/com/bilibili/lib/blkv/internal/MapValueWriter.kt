/*
 * Writes a map to a buffer: a type tag through writeVariantInt, then the map through writeMap.
 */
package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.writeMap
import app.core.writeVariantInt

internal class MapValueWriter(private val value: Map<*, *>) : (BinaryBuffer) -> Unit {
  override fun invoke(buffer: BinaryBuffer) {
    // value type tag
    buffer.writeVariantInt(66)
    buffer.writeMap(value)
  }
}
