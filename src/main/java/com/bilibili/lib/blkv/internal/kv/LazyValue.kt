/*
 * Holds a value that may still be encoded bytes, decoding them on first access and caching the
 * result. Equality, hashing and toString all go through decodeValue, so any of them can trigger
 * the decode.
 */
package com.bilibili.lib.blkv.internal.kv

import app.core.readValue
import app.core.wrap
import com.bilibili.lib.blkv.internal.BlkvSizer

class LazyValue(
  private var _value: Any? = null,
  // If not null, it means the decodeValue() not invoke yet
  private var bytes: ByteArray? = null
) {

  fun decodeValue(): Any? {
    val payload = bytes
    if (payload != null) {
      try {
        this._value = payload.wrap().readValue()
      } catch (e: Exception) {
        BlkvSizer.tag.report(e, ReadFailureMessage(payload))
      } finally {
        // Cleared even after a failed decode, so a bad payload is reported once and later calls
        // return _value unchanged without retrying.
        bytes = null
      }
    }
    return _value
  }

  class ReadFailureMessage(private val bytes: ByteArray) : () -> String {
    override fun invoke(): String {
      return "readValue failed: ${bytes.contentToString()}"
    }
  }

  companion object Factory {
    /**
     * The instance has no bytes, so decodeValue returns the given value directly.
     */
    fun create(value: Any?): LazyValue {
      return LazyValue(value)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    val myValue = this.decodeValue()
    val otherValue = (other as LazyValue).decodeValue()
    return myValue == otherValue
  }

  override fun hashCode(): Int {
    val result = decodeValue()
    return result?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "LazyValue(value=${decodeValue()})"
  }
}
