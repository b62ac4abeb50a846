/*
 * Computes the exact encoded byte length of values in a tagged binary format, and for
 * sizeAndWriter also returns a lambda that writes the value into a BinaryBuffer. Each size is
 * built from a one-byte type tag, a varint count or length prefix for variable-length data, and
 * fixed payload widths. Maps, sets and object arrays sum valueSize over their elements, recursing
 * through nested collections. sizeAndWriter and valueSize repeat the same per-type formulas and
 * branch order, so a change to one type's encoding must be made in both.
 */
package com.bilibili.lib.blkv.internal

import app.core.BinaryBuffer
import app.core.Logger4
import app.core.LoggerFactory
import app.core.Utf8
import app.core.valueSizeNoTag
import app.core.writeArray
import app.core.writeBooleans
import app.core.writeByteArrayValue
import app.core.writeChar
import app.core.writeChars
import app.core.writeDoubles
import app.core.writeFloatValue
import app.core.writeFloats
import app.core.writeIntArrayValue
import app.core.writeIntValue
import app.core.writeLongArrayValue
import app.core.writeLongValue
import app.core.writeMapValue
import app.core.writeSet
import app.core.writeShortArrayValue
import app.core.writeShortValue
import app.core.writeString
import app.core.writeStrings
import app.core.writeVariantInt
import com.bilibili.lib.blkv.internal.kv.LazyValue

/*
 * 计算值的大小
 */
object BlkvSizer {

private val TAG = LoggerFactory.getLogger("BLKV")

/**
 * Sums each entry as the key's UTF-8 bytes plus a varint prefix for that length, plus the
 * LazyValue's untagged size; for example, key "ab" adds 2 + 1 = 3 bytes before its value.
 */
fun sizeOfKvPairs(kvPairs: Map<String, LazyValue>): Int {
    var kvSize = 0
    for ((key, value) in kvPairs) {
        val keyLength = Utf8.utf8Length(key)
        kvSize += keyLength + variantSize(keyLength) + value.valueSizeNoTag()
    }
    return kvSize
}

// Each writer emits the value's type tag first, then its payload.
fun sizeAndWriter(value: Any?): Pair<Int, (BinaryBuffer) -> Unit> = when {
    // A null value is only the tag, written as varint 1, so its size is 1.
    value == null -> 1 to { buf: BinaryBuffer ->
        buf.writeVariantInt(1)
    }

    value is String -> {
        val strLen = Utf8.utf8Length(value)
        // A string is one tag byte, a varint of its UTF-8 length, then the bytes; "héllo" is 6
        // UTF-8 bytes, giving 6 + 1 + 1 = 8.
        strLen + variantSize(strLen) + 1 to { buf: BinaryBuffer ->
            buf.writeVariantInt(32)
            buf.writeString(value)
        }
    }

    // Fixed-width scalars count one tag byte plus the payload width: 4 for Int, 1 for Boolean and
    // Byte, 2 for Short and Char, 8 for Long and Double.
    value is Int -> 5 to { buf: BinaryBuffer -> buf.writeIntValue(value) }
    value is Boolean -> 2 to { buf: BinaryBuffer ->
        buf.writeVariantInt(18)
        buf.writeBoolean(value)
    }

    value is Byte -> 2 to { buf: BinaryBuffer ->
        buf.writeVariantInt(24)
        buf.writeByte(value)
    }

    value is Short -> 3 to { buf: BinaryBuffer -> buf.writeShortValue(value) }
    value is Long -> 9 to { buf: BinaryBuffer -> buf.writeLongValue(value) }
    value is Float -> 5 to { buf: BinaryBuffer -> buf.writeFloatValue(value) }
    value is Double -> 9 to { buf: BinaryBuffer ->
        buf.writeVariantInt(28)
        buf.writeDouble(value)
    }

    value is Char -> 3 to { buf: BinaryBuffer ->
        buf.writeVariantInt(30)
        buf.writeChar(value)
    }

    // Primitive arrays are one tag byte, a varint element count and count times the element width;
    // an IntArray of 200 gives 2 + 1 + 800 = 803.
    value is IntArray -> variantSize(value.size) + 1 + value.size * 4 to { buf: BinaryBuffer -> buf.writeIntArrayValue(value) }
    value is ByteArray -> variantSize(value.size) + 1 + value.size * 1 to { buf: BinaryBuffer -> buf.writeByteArrayValue(value) }
    value is BooleanArray -> variantSize(value.size) + 1 + value.size * 1 to { buf: BinaryBuffer ->
        buf.writeVariantInt(19)
        buf.writeBooleans(value)
    }

    value is LongArray -> variantSize(value.size) + 1 + value.size * 8 to { buf: BinaryBuffer -> buf.writeLongArrayValue(value) }
    value is ShortArray -> variantSize(value.size) + 1 + value.size * 2 to { buf: BinaryBuffer -> buf.writeShortArrayValue(value) }
    value is FloatArray -> variantSize(value.size) + 1 + value.size * 4 to { buf: BinaryBuffer ->
        buf.writeVariantInt(23)
        buf.writeFloats(value)
    }

    value is DoubleArray -> variantSize(value.size) + 1 + value.size * 8 to { buf: BinaryBuffer ->
        buf.writeVariantInt(29)
        buf.writeDoubles(value)
    }

    value is CharArray -> variantSize(value.size) + 1 + value.size * 2 to { buf: BinaryBuffer ->
        buf.writeVariantInt(31)
        buf.writeChars(value)
    }

    // This branch must come before the general Array<*> branch, which would otherwise take String
    // arrays and write tag 64. It matches only when the runtime component type is exactly String.
    value is Array<*> && value.javaClass.componentType == String::class.java -> (value as Array<String>).let { strings ->
        stringArrayValueSize(strings) to { buf: BinaryBuffer ->
            buf.writeVariantInt(33)
            buf.writeStrings(strings)
        }
    }

    value is Array<*> -> arrayValueSize(value) to { buf: BinaryBuffer ->
        buf.writeVariantInt(64)
        buf.writeArray(value)
    }

    value is Set<*> -> setValueSize(value) to { buf: BinaryBuffer ->
        buf.writeVariantInt(65)
        buf.writeSet(value)
    }

    // Map sizing is shown in mapValueSize; unsupported keys or values throw from there.
    value is Map<*, *> -> mapValueSize(value) to { buf: BinaryBuffer -> buf.writeMapValue(value) }

    else -> throw IllegalArgumentException("Unsupported type: ${value::class.java.name}")
}

/**
 * Counts 7-bit groups by testing whether any bit at or above 7, 14, 21 or 28 is set. For example,
 * 127 gives 1, 300 gives 2, and any negative Int has its top bit set and gives 5.
 */
fun variantSize(value: Int) = if ((value and (-0x1 shl 7)) == 0) 1
else if ((value and (-0x1 shl 14)) == 0) 2
else if ((value and (-0x1 shl 21)) == 0) 3
else if ((value and (-0x1 shl 28)) == 0) 4 else 5

/**
 * Mirrors sizeAndWriter without building writers, and throws IllegalArgumentException for any
 * other type, including one nested inside a collection.
 */
fun valueSize(value: Any?): Int {
    when {
        value == null -> return 1
        value is String -> {
            val length = Utf8.utf8Length(value)
            return length + variantSize(length) + 1
        }

        value is Int -> return 5
        value is Boolean -> return 2
        value is Byte -> return 2
        value is Short -> return 3
        value is Long -> return 9
        value is Float -> return 5
        value is Double -> return 9
        value is Char -> return 3
        value is IntArray -> return variantSize(value.size) + 1 + value.size * 4
        value is ByteArray -> return variantSize(value.size) + 1 + value.size * 1
        value is BooleanArray -> return variantSize(value.size) + 1 + value.size * 1
        value is ShortArray -> return variantSize(value.size) + 1 + value.size * 2
        value is LongArray -> return variantSize(value.size) + 1 + value.size * 8
        value is FloatArray -> return variantSize(value.size) + 1 + value.size * 4
        value is DoubleArray -> return variantSize(value.size) + 1 + value.size * 8
        value is CharArray -> return variantSize(value.size) + 1 + value.size * 2
        value is Array<*> -> return if (value.javaClass.componentType == String::class.java) stringArrayValueSize(
            value as Array<String>
        ) else arrayValueSize(value)

        value is Set<*> -> return setValueSize(value)
        value is Map<*, *> -> return mapValueSize(value)
        else -> throw IllegalArgumentException("Unsupported type: ${value::class.java.name}")
    }
}

/**
 * Adds one tag byte and a varint entry count, then each key and value with its own tag; {"a": 1}
 * gives 1 + 1 + (1 + 1 + 1) + 5 = 10.
 */
fun mapValueSize(map: Map<*, *>): Int {
    var size = variantSize(map.size) + 1
    for ((key, value) in map) {
        size += valueSize(key)
        size += valueSize(value)
    }
    return size
}

/**
 * Same layout as the map case, with one tagged size per element.
 */
fun setValueSize(set: Set<*>): Int {
    var size = variantSize(set.size) + 1
    for (value in set) {
        size += valueSize(value)
    }
    return size
}

/**
 * Each element adds its full tagged size, so null elements cost 1 byte each.
 */
fun arrayValueSize(values: Array<*>): Int {
    var size = variantSize(values.size) + 1
    for (value in values) {
        size += valueSize(value)
    }
    return size
}

/**
 * Elements here carry no tag of their own, only a length prefix; ["ab", ""] gives 1 + 1 + (2 + 1)
 * + (0 + 1) = 6.
 */
fun stringArrayValueSize(values: Array<String>): Int {
    var size = variantSize(values.size) + 1
    for (s in values) {
        val length = Utf8.utf8Length(s)
        size += length + variantSize(length)
    }
    return size
}

val tag: Logger4 get() {
    return TAG
}

// The names the store uses.
fun varIntSize(value: Int) = variantSize(value)

/**
 * This and the aliases that follow delegate unchanged, so they return the same sizes as valueSize
 * gives for that value.
 */
fun sizeOfArray(values: Array<*>) = arrayValueSize(values)

fun sizeOfMap(map: Map<*, *>) = mapValueSize(map)

fun sizeOfSet(set: Set<*>) = setValueSize(set)

fun sizeOfStrings(values: Array<String>) = stringArrayValueSize(values)
}
