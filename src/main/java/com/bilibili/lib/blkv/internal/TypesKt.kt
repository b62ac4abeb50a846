/*
 * Computes how many bytes each key-value entry and each supported value takes when encoded, and
 * pairs each value with a closure that writes its tag and payload. sizeAndAction and valueSize
 * repeat the same per-type size rules, so the two must be kept in step for a size to match what
 * the closure writes. Collections are sized by calling valueSize on each element, and every length
 * prefix is counted with varintSize. Any other type throws IllegalArgumentException.
 */
@file:JvmName("TypesKt")

package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer as ValueWriter
import com.bilibili.lib.blkv.internal.kv.KvWriter
import com.bilibili.lib.blkv.internal.kv.LazyValue
import com.bilibili.lib.blkv.internal.kv.LazyValueSizer
import com.bilibili.lib.foundation.log.LogFactory
import com.bilibili.lib.foundation.log.Logger

val logger: Logger = LogFactory.create("BLKV")
/**
 * Each entry costs the key's encoded length, plus a varint prefix holding that length, plus the
 * value's size from LazyValueSizer; a key that StringSizer measures at 2 costs 2 + 1 = 3 bytes
 * before its value.
 */
fun kvPairSize(kv: MutableMap<String, LazyValue>) =
    kv.asIterable().sumBy {
        val utf8 = StringSizer.size(it.key)
        utf8 + varintSize(utf8) + LazyValueSizer.size(it.value)
    }

// Each value is written as a one-byte type tag followed by its payload.
internal fun sizeAndAction(value: Any?): Pair<Int, (ValueWriter) -> Unit> = when (value) {
    // Null is encoded as the tag byte alone.
    null -> 1 to { w -> KvWriter.writeTag(w, 1) }
    is String -> {
        // A string costs its encoded bytes, a varint length and one tag byte, so 200 encoded bytes
        // give 200 + 2 + 1 = 203.
        val utf8 = StringSizer.size(value)
        (utf8 + varintSize(utf8) + 1) to { w ->
            KvWriter.writeTag(w, 32)
            KvWriter.writeString(w, value)
        }
    }
    is Int -> 5 to { w ->
        KvWriter.writeTag(w, 16)
        // The scalar sizes are one tag byte plus the payload width: Int is 1 + 4 = 5, Long is 1 +
        // 8 = 9, Char is 1 + 2 = 3.
        w.writeInt(value)
    }
    is Boolean -> 2 to { w ->
        KvWriter.writeTag(w, 18)
        w.writeBoolean(value)
    }
    is Byte -> 2 to { w ->
        KvWriter.writeTag(w, 24)
        w.writeByte(value.toInt())
    }
    is Short -> 3 to { w ->
        KvWriter.writeTag(w, 26)
        w.writeShort(value.toInt())
    }
    is Long -> 9 to { w ->
        KvWriter.writeTag(w, 20)
        w.writeLong(value)
    }
    is Float -> 5 to { w ->
        KvWriter.writeTag(w, 22)
        w.writeFloat(value)
    }
    is Double -> 9 to { w ->
        KvWriter.writeTag(w, 28)
        w.writeDouble(value)
    }
    is Char -> 3 to { w ->
        KvWriter.writeTag(w, 30)
        KvWriter.writeChar(w, value)
    }
    is IntArray -> (varintSize(value.size) + 1 + 4 * value.size) to { w ->
        KvWriter.writeTag(w, 17)
        // Primitive arrays cost a varint element count, a tag and a fixed width per element; an
        // IntArray of 3 costs 1 + 1 + 12 = 14.
        KvWriter.writeInts(w, value)
    }
    is ByteArray -> (varintSize(value.size) + 1 + 1 * value.size) to { w ->
        KvWriter.writeTag(w, 25)
        KvWriter.writeBytes(w, value)
    }
    is BooleanArray -> (varintSize(value.size) + 1 + 1 * value.size) to { w ->
        KvWriter.writeTag(w, 19)
        KvWriter.writeBooleans(w, value)
    }
    is LongArray -> (varintSize(value.size) + 1 + 8 * value.size) to { w ->
        KvWriter.writeTag(w, 21)
        KvWriter.writeLongs(w, value)
    }
    is ShortArray -> (varintSize(value.size) + 1 + 2 * value.size) to { w ->
        KvWriter.writeTag(w, 27)
        KvWriter.writeShorts(w, value)
    }
    is FloatArray -> (varintSize(value.size) + 1 + 4 * value.size) to { w ->
        KvWriter.writeTag(w, 23)
        KvWriter.writeFloats(w, value)
    }
    is DoubleArray -> (varintSize(value.size) + 1 + 8 * value.size) to { w ->
        KvWriter.writeTag(w, 29)
        KvWriter.writeDoubles(w, value)
    }
    is CharArray -> (varintSize(value.size) + 1 + 2 * value.size) to { w ->
        KvWriter.writeTag(w, 31)
        KvWriter.writeChars(w, value)
    }
    is Array<*> -> {
        // Generic array types are erased at runtime, so the component class tells String arrays
        // (tag 33) apart from other object arrays (tag 64), whose elements are each sized by
        // valueSize.
        if (value.javaClass.componentType == String::class.java) {
            val v = value as Array<String>
            stringArrayValueSize(v) to { w ->
                KvWriter.writeTag(w, 33)
                KvWriter.writeStrings(w, v)
            }
        } else {
            objectArrayValueSize(value) to { w ->
                KvWriter.writeTag(w, 64)
                KvWriter.writeObjects(w, value)
            }
        }
    }
    is Set<*> -> setValueSize(value) to { w ->
        KvWriter.writeTag(w, 65)
        KvWriter.writeSet(w, value)
    }
    is Map<*, *> -> mapValueSize(value) to { w ->
        KvWriter.writeTag(w, 66)
        KvWriter.writeMap(w, value)
    }
    else -> throw java.lang.IllegalArgumentException("Unsupported type: ${value.javaClass.name}")
}

/**
 * Returns the same sizes as sizeAndAction without building a writer, and is what the collection
 * sizers call for each element.
 */
internal fun valueSize(value: Any?): Int = when (value) {
    null -> 1
    is String -> {
        val utf8 = StringSizer.size(value)
        utf8 + varintSize(utf8) + 1
    }
    is Int -> 5
    is Boolean -> 2
    is Byte -> 2
    is Short -> 3
    is Long -> 9
    is Float -> 5
    is Double -> 9
    is Char -> 3
    is IntArray -> varintSize(value.size) + 1 + 4 * value.size
    is ByteArray -> varintSize(value.size) + 1 + 1 * value.size
    is BooleanArray -> varintSize(value.size) + 1 + 1 * value.size
    is LongArray -> varintSize(value.size) + 1 + 8 * value.size
    is ShortArray -> varintSize(value.size) + 1 + 2 * value.size
    is FloatArray -> varintSize(value.size) + 1 + 4 * value.size
    is DoubleArray -> varintSize(value.size) + 1 + 8 * value.size
    is CharArray -> varintSize(value.size) + 1 + 2 * value.size
    is Array<*> -> if (value.javaClass.componentType == String::class.java)
        stringArrayValueSize(value as Array<String>)
    else
        objectArrayValueSize(value)
    is Set<*> -> setValueSize(value)
    is Map<*, *> -> mapValueSize(value)
    else -> throw java.lang.IllegalArgumentException("Unsupported type: ${value.javaClass.name}")
}

/**
 * Keys and values are each sized with their own tags; a map of 1 to 2 costs 1 + 1 + 5 + 5 = 12.
 */
internal fun mapValueSize(value: Map<*, *>) =
    varintSize(value.size) + 1 + value.asIterable().sumBy { valueSize(it.key) + valueSize(it.value) }

internal fun setValueSize(value: Set<*>) = varintSize(value.size) + 1 + value.sumBy { valueSize(it) }

internal fun objectArrayValueSize(v: Array<*>) = varintSize(v.size) + 1 + v.sumBy { valueSize(it) }
/**
 * String array elements carry no per-element tag, only a length prefix and their bytes, so each is
 * one byte smaller than valueSize would count it.
 */
internal fun stringArrayValueSize(v: Array<String>) =
    varintSize(v.size) + 1 + v.sumBy {
        val utf8 = StringSizer.size(it)
        utf8 + varintSize(utf8)
    }

// Number of bytes the value takes when encoded as a varint.
internal fun varintSize(value: Int): Int {
    // Each varint byte holds 7 bits, so the masks test whether any bit above 7, 14, 21 or 28 is
    // set; 300 needs 2 bytes, and any negative value needs 5.
    return if ((value and -0x80) == 0) {
        1
    } else if ((value and -0x4000) == 0) {
        2
    } else if ((value and -0x200000) == 0) {
        3
    } else if ((value and -0x10000000) == 0) {
        4
    } else {
        5
    }
}
