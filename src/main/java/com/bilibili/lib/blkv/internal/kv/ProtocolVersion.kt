/*
 * Maps a stored protocol version number to a reader that pulls one key and value entry from a
 * buffer. Version 1 reads the key as a tagged value that must be a String, failing with
 * IllegalArgumentException otherwise, and wraps an already-read value. Version 2 reads a string
 * key and takes the value from readLazyValue.
 */
package com.bilibili.lib.blkv.internal.kv

import app.core.BinaryBuffer
import app.core.BlkvValue
import app.core.readLazyValue
import app.core.readString
import app.core.removedToNullValue

enum class ProtocolVersion(
  val ver: Int,
  val reader: (BinaryBuffer) -> Pair<String, LazyValue>
) {
  V1_0(1, ReaderV1_0), V1_1(2, ReaderV1_1);

  companion object {
    /**
     * Unknown numbers give null, leaving the caller to decide how to handle them.
     */
    fun fromVersion(version: Int) = when (version) {
      1 -> V1_0
      2 -> V1_1
      else -> null
    }
  }

  object ReaderV1_0 : (BinaryBuffer) -> Pair<String, LazyValue> {
    override fun invoke(buffer: BinaryBuffer): Pair<String, LazyValue> {
      val key = BlkvValue.FACTORY.readValue(buffer).value
      require(key is String) {
        "Expected String , but is ${key.javaClass}"
      }
      val value = BlkvValue.FACTORY.readValue(buffer)
      // Created without bytes, so this LazyValue never decodes anything later.
      val lazyValue = LazyValue.create(value.removedToNullValue())
      return key to lazyValue
    }
  }

  object ReaderV1_1 : (BinaryBuffer) -> Pair<String, LazyValue> {
    override fun invoke(buffer: BinaryBuffer): Pair<String, LazyValue> {
      val key = buffer.readString()
      val value = buffer.readLazyValue()
      return key to value
    }
  }
}
