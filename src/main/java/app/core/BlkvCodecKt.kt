/*
 * Serializes values into a tagged binary form on a BinaryBuffer and reads them back. writeValue
 * picks a writer object by the value's runtime type. readValue reads a varint tag and calls the
 * matching read function, so the tag constants must agree on both sides. Counts and lengths are
 * varints from writeVariantInt. Arrays, sets and maps write a count and then recurse through
 * writeValue, and their readers call readValue once per element, so nested containers decode in
 * write order. Strings travel as a varint byte length followed by UTF-8 bytes.
 */
package app.core

import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import com.bilibili.lib.blkv.internal.ByteArrayValueWriter
import com.bilibili.lib.blkv.internal.ByteWriter
import com.bilibili.lib.blkv.internal.BooleanArrayWriter
import com.bilibili.lib.blkv.internal.BooleanWriter
import com.bilibili.lib.blkv.internal.CharArrayWriter
import com.bilibili.lib.blkv.internal.CharWriter
import com.bilibili.lib.blkv.internal.DoubleArrayWriter
import com.bilibili.lib.blkv.internal.DoubleWriter
import com.bilibili.lib.blkv.internal.FloatArrayWriter
import com.bilibili.lib.blkv.internal.FloatValueWriter
import com.bilibili.lib.blkv.internal.IntArrayValueWriter
import com.bilibili.lib.blkv.internal.IntValueWriter
import com.bilibili.lib.blkv.internal.LongArrayValueWriter
import com.bilibili.lib.blkv.internal.LongValueWriter
import com.bilibili.lib.blkv.internal.MapValueWriter
import com.bilibili.lib.blkv.internal.ObjectArrayWriter
import com.bilibili.lib.blkv.internal.SetWriter
import com.bilibili.lib.blkv.internal.ShortArrayValueWriter
import com.bilibili.lib.blkv.internal.ShortValueWriter
import com.bilibili.lib.blkv.internal.StringArrayWriter
import com.bilibili.lib.blkv.internal.StringValueWriter
import kotlin.experimental.and

/**
 * Encodes the string as UTF-8 by hand into a scratch array, then writes the byte count as a varint
 * followed by those bytes. Plain ASCII takes one pass, and the first non-ASCII char hands the rest
 * of the string to the inner loop. An empty string writes only a zero length.
 */
internal fun BinaryBuffer.writeString(value: String) {
    // Four bytes per UTF-16 unit is above the worst case: a BMP char needs three bytes, and a
    // surrogate pair needs four bytes for two units.
    val bytes = ByteArray(value.length * 4)
    var length = 0
    for (i in value.indices) {
        val char = value[i]
        if (char.code < 0x80) {
            bytes[length++] = char.code.toByte()
        } else {
            // bytes already holds the ASCII prefix value[0 until i]. From here j walks the
            // remainder, starting with this char, and the return below leaves the outer loop.
            var j = i
            while (j < value.length) {
                val c = value[j]
                when {
                    c.code < 0x80 -> {
                        bytes[length++] = c.code.toByte()
                        j++
                        while (j < value.length && value[j].code < 0x80) {
                            bytes[length++] = value[j].code.toByte()
                            j++
                        }
                    }
                    // Two-byte form: 'é' (0xE9) gives 0xC0|3 = 0xC3 and 0x80|0x29 = 0xA9.
                    c.code < 0x800 -> {
                        bytes[length++] = (0xc0 or (c.code shr 6)).toByte()
                        bytes[length++] = (0x80 or (c.code and 0x3f)).toByte()
                        j++
                    }
                    c.code in HIGH_SURROGATE..LOW_SURROGATE_END -> {
                        // Only a high surrogate followed by a low one forms a pair. A lone low
                        // surrogate, or a high one that is last or not followed by a low one,
                        // falls to the '?' branch.
                        if (c.code < LOW_SURROGATE && j + 1 < value.length && value[j + 1].code in LOW_SURROGATE..LOW_SURROGATE_END) {
                            val high = c.code
                            val low = value[j + 1].code
                            // Equals ((high - 0xD800) shl 10) + (low - 0xDC00) + 0x10000. For the
                            // pair 0xD83D 0xDE00 this is 0x1F600, which the four lines below write
                            // as F0 9F 98 80.
                            val codepoint = 0x10000 + (high shl 10) + low - (HIGH_SURROGATE shl 10) - LOW_SURROGATE
                            bytes[length++] = (0xf0 or (codepoint shr 18)).toByte()
                            bytes[length++] = (0x80 or ((codepoint shr 12) and 0x3f)).toByte()
                            bytes[length++] = (0x80 or ((codepoint shr 6) and 0x3f)).toByte()
                            bytes[length++] = (0x80 or (codepoint and 0x3f)).toByte()
                            j += 2
                        } else {
                            // An unpaired surrogate becomes a single '?' byte and consumes one
                            // char.
                            bytes[length++] = '?'.code.toByte()
                            j++
                        }
                    }
                    else -> {
                        // Remaining chars, from 0x800 to 0xFFFF outside the surrogate range, take
                        // the three-byte form.
                        bytes[length++] = (0xe0 or (c.code shr 12)).toByte()
                        bytes[length++] = (0x80 or ((c.code shr 6) and 0x3f)).toByte()
                        bytes[length++] = (0x80 or (c.code and 0x3f)).toByte()
                        j++
                    }
                }
            }
            // Returning here matters: otherwise the outer for would go on over chars the inner
            // loop has already encoded.
            writeVariantInt(length)
            writeBytes(bytes, 0, length)
            return
        }
    }
    // Reached only when every char was ASCII, so length equals value.length.
    writeVariantInt(length)
    writeBytes(bytes, 0, length)
}

/**
 * Gets the varint length and bytes from readBytes and decodes them with Kotlin's
 * String(ByteArray), which uses UTF-8, matching writeString.
 */
internal fun BinaryBuffer.readString(): String {
    val bytes = readBytes()
    return String(bytes)
}

internal fun BinaryBuffer.writeStrings(value: Array<String>) {
    writeVariantInt(value.size)
    value.forEach { writeString(it) }
}

internal fun BinaryBuffer.readStrings(): Array<String> {
    val size = readVariantInt()
    // readVariantInt can yield a negative int when a fifth byte sets the top bits. Each reader
    // therefore rejects negative counts with IllegalArgumentException before it allocates.
    require(size >= 0)
    return Array(size) { readString() }
}

/**
 * The boxed types and primitive-array types checked here are disjoint, so their order does not
 * change the result. null writes only its tag. Any type not listed, such as a List, throws
 * UnsupportedOperationException.
 */
internal fun BinaryBuffer.writeValue(value: Any?) {
    when {
        value == null -> writeVariantInt(TAG_NULL)
        value is String -> StringValueWriter(value).invoke(this)
        value is Int -> IntValueWriter(value).invoke(this)
        value is Boolean -> BooleanWriter(value).invoke(this)
        value is Byte -> ByteWriter(value).invoke(this)
        value is Short -> ShortValueWriter(value).invoke(this)
        value is Long -> LongValueWriter(value).invoke(this)
        value is Float -> FloatValueWriter(value).invoke(this)
        value is Double -> DoubleWriter(value).invoke(this)
        value is Char -> CharWriter(value).invoke(this)
        value is IntArray -> IntArrayValueWriter(value).invoke(this)
        value is ByteArray -> ByteArrayValueWriter(value).invoke(this)
        value is BooleanArray -> BooleanArrayWriter(value).invoke(this)
        value is LongArray -> LongArrayValueWriter(value).invoke(this)
        value is ShortArray -> ShortArrayValueWriter(value).invoke(this)
        value is FloatArray -> FloatArrayWriter(value).invoke(this)
        value is DoubleArray -> DoubleArrayWriter(value).invoke(this)
        value is CharArray -> CharArrayWriter(value).invoke(this)
        // Only the runtime component type is checked. A String[] goes to the string-array writer,
        // while an Array<Any> that holds only strings goes to the object-array writer.
        value is Array<*> -> {
            @Suppress("UNCHECKED_CAST")
            if (value::class.java.componentType == String::class.java) {
                StringArrayWriter(value as Array<String>).invoke(this)
            } else {
                ObjectArrayWriter(value).invoke(this)
            }
        }
        value is Set<*> -> SetWriter(value).invoke(this)
        value is Map<*, *> -> MapValueWriter(value).invoke(this)
        else -> throw UnsupportedOperationException("Unsupported type: ${value::class.java.name}")
    }
}

/**
 * Every case returns or throws, and an unknown tag throws IllegalArgumentException. Arrays, sets
 * and maps come back as Array<Any?>, ArraySet and ArrayMap, whatever concrete type was written.
 */
internal fun BinaryBuffer.readValue(): Any? {
    when (val tag = readVariantInt()) {
        TAG_NULL -> return null
        TAG_STRING -> return readString()
        TAG_STRINGS -> return readStrings()
        TAG_BYTE -> return readByte()
        TAG_BYTES -> return readBytes()
        TAG_BOOLEAN -> return readBoolean()
        TAG_BOOLEANS -> return readBooleans()
        TAG_SHORT -> return readShort()
        TAG_SHORTS -> return readShorts()
        TAG_CHAR -> return readChar()
        TAG_CHARS -> return readChars()
        TAG_INT -> return readInt()
        TAG_INTS -> return readInts()
        TAG_LONG -> return readLong()
        TAG_LONGS -> return readLongs()
        TAG_FLOAT -> return readFloat()
        TAG_FLOATS -> return readFloats()
        TAG_DOUBLE -> return readDouble()
        TAG_DOUBLES -> return readDoubles()
        TAG_ARRAY -> return readArray()
        TAG_MAP -> return readMap()
        TAG_SET -> return readSet()
        else -> throw IllegalArgumentException("Unsupported tag: $tag")
    }
}

/**
 * These tag numbers are the wire format: changing a value sends earlier data to a different branch
 * of readValue or to its error. All are below 128, so each tag is a single varint byte.
 */
private const val TAG_NULL = 1

private const val TAG_STRING = 32

private const val TAG_STRINGS = 33

private const val TAG_BYTE = 24

private const val TAG_BYTES = 25

private const val TAG_BOOLEAN = 18

private const val TAG_BOOLEANS = 19

private const val TAG_SHORT = 26

private const val TAG_SHORTS = 27

private const val TAG_CHAR = 30

private const val TAG_CHARS = 31

private const val TAG_INT = 16

private const val TAG_INTS = 17

private const val TAG_LONG = 20

private const val TAG_LONGS = 21

private const val TAG_FLOAT = 22

private const val TAG_FLOATS = 23

private const val TAG_DOUBLE = 28

private const val TAG_DOUBLES = 29

private const val TAG_ARRAY = 64

private const val TAG_SET = 65

private const val TAG_MAP = 66

internal fun BinaryBuffer.writeArray(value: Array<*>) {
    writeVariantInt(value.size)
    value.forEach { writeValue(it) }
}

internal fun BinaryBuffer.readArray(): Array<out Any?> {
    val size = readVariantInt()
    require(size >= 0)
    return Array(size) { readValue() }
}

internal fun BinaryBuffer.writeSet(value: Set<*>) {
    writeVariantInt(value.size)
    value.forEach { writeValue(it) }
}

internal fun BinaryBuffer.readSet(): Set<*> {
    val size = readVariantInt()
    require(size >= 0)
    // size is only the initial capacity. Duplicate elements in the stream collapse, so the set can
    // end up smaller than size.
    val set = ArraySet<Any?>(size)
    for (i in 0 until size) {
        set.add(readValue())
    }
    return set
}

internal fun BinaryBuffer.writeBytes(value: ByteArray) {
    writeVariantInt(value.size)
    writeByteArray(value)
}

internal fun BinaryBuffer.readBytes(): ByteArray {
    val size = readVariantInt()
    require(size >= 0)
    return ByteArray(size).also { readFully(it) }
}

internal fun BinaryBuffer.writeBooleans(value: BooleanArray) {
    writeVariantInt(value.size)
    value.forEach { writeBoolean(it) }
}

internal fun BinaryBuffer.readBooleans(): BooleanArray {
    val size = readVariantInt()
    require(size >= 0)
    return BooleanArray(size) { readBoolean() }
}

internal fun BinaryBuffer.writeChar(value: Char) {
    // Char and Short are both 16 bits, so the code round-trips: 0xFFFF is written as -1, and
    // readChar turns -1 back into 0xFFFF through toInt().toChar().
    writeShort(value.code.toShort())
}

internal fun BinaryBuffer.readChar(): Char {
    return readShort().toInt().toChar()
}

internal fun BinaryBuffer.writeChars(value: CharArray) {
    writeVariantInt(value.size)
    value.forEach { writeShort(it.code.toShort()) }
}

internal fun BinaryBuffer.readChars(): CharArray {
    val size = readVariantInt()
    require(size >= 0)
    return CharArray(size) { readChar() }
}

internal fun BinaryBuffer.writeShorts(value: ShortArray) {
    writeVariantInt(value.size)
    value.forEach { writeShort(it) }
}

internal fun BinaryBuffer.readShorts(): ShortArray {
    val size = readVariantInt()
    require(size >= 0)
    return ShortArray(size) { readShort() }
}

internal fun BinaryBuffer.writeInts(value: IntArray) {
    writeVariantInt(value.size)
    value.forEach { writeInt(it) }
}

internal fun BinaryBuffer.readInts(): IntArray {
    val size = readVariantInt()
    require(size >= 0)
    return IntArray(size) { readInt() }
}

internal fun BinaryBuffer.writeLongs(value: LongArray) {
    writeVariantInt(value.size)
    value.forEach { writeLong(it) }
}

internal fun BinaryBuffer.readLongs(): LongArray {
    val size = readVariantInt()
    require(size >= 0)
    return LongArray(size) { readLong() }
}

internal fun BinaryBuffer.writeFloats(value: FloatArray) {
    writeVariantInt(value.size)
    value.forEach { writeFloat(it) }
}

internal fun BinaryBuffer.readFloats(): FloatArray {
    val size = readVariantInt()
    require(size >= 0)
    return FloatArray(size) { readFloat() }
}

internal fun BinaryBuffer.writeDoubles(value: DoubleArray) {
    writeVariantInt(value.size)
    value.forEach { writeDouble(it) }
}

internal fun BinaryBuffer.readDoubles(): DoubleArray {
    val size = readVariantInt()
    require(size >= 0)
    return DoubleArray(size) { readDouble() }
}

internal fun BinaryBuffer.writeMap(value: Map<*, *>) {
    writeVariantInt(value.size)
    for ((k, v) in value) {
        writeValue(k)
        writeValue(v)
    }
}

internal fun BinaryBuffer.readMap(): Map<*, *> {
    val size = readVariantInt()
    require(size >= 0)
    val map = ArrayMap<Any?, Any?>(size)
    for (i in 0 until size) {
        // Kotlin evaluates arguments left to right, so the key is read before its value, matching
        // writeMap. A repeated key keeps the later value.
        map.put(readValue(), readValue())
    }
    return map
}

/**
 * Writes 7 bits per byte, low bits first, and sets 0x80 on every byte but the last. 300 becomes
 * 0xAC 0x02. ushr makes a negative value end after five bytes, so -1 gives 0xFF 0xFF 0xFF 0xFF
 * 0x0F.
 */
internal fun BinaryBuffer.writeVariantInt(value: Int) {
    var value2 = value
    while (value2 and 0x7F.inv() != 0) {
        writeByte((0x80 or (value2 and 0x7F)).toByte())
        value2 = value2 ushr 7
    }
    writeByte(value2.toByte())
}

internal fun BinaryBuffer.readVariantInt(): Int {
    var byte = readByte()
    // One byte with the high bit clear is a value from 0 to 127.
    if (byte and 0x80.toByte() == 0.toByte()) {
        return byte.toInt()
    }
    var value = (byte and 0x7f).toInt()
    // At most four more bytes are read, shifted by 7, 14, 21 and 28; a continuation bit on the
    // fifth byte leads to the throw. Reading 0xAC 0x02 gives 44 or (2 shl 7) = 300.
    repeat(4) {
        byte = readByte()
        value = value or ((byte and 0x7f).toInt() shl (7 * (it + 1)))
        if (byte and 0x80.toByte() == 0.toByte()) {
            return value
        }
    }
    throw IllegalArgumentException("malformed variant int")
}

/**
 * UTF-16 surrogate bounds used by writeString: HIGH_SURROGATE up to LOW_SURROGATE marks high
 * surrogates, and LOW_SURROGATE through LOW_SURROGATE_END marks low ones.
 */
internal const val HIGH_SURROGATE = 0xD800

internal const val LOW_SURROGATE = 0xDC00

internal const val LOW_SURROGATE_END = 0xDFFF

// Tag and value together, for the sizer's writers.
internal fun BinaryBuffer.writeIntValue(value: Int) = IntValueWriter(value)(this)

/**
 * Each wrapper builds a new writer object per call and invokes it on this buffer.
 */
internal fun BinaryBuffer.writeShortValue(value: Short) = ShortValueWriter(value)(this)

internal fun BinaryBuffer.writeLongValue(value: Long) = LongValueWriter(value)(this)

internal fun BinaryBuffer.writeFloatValue(value: Float) = FloatValueWriter(value)(this)

internal fun BinaryBuffer.writeIntArrayValue(value: IntArray) = IntArrayValueWriter(value)(this)

internal fun BinaryBuffer.writeByteArrayValue(value: ByteArray) = ByteArrayValueWriter(value)(this)

internal fun BinaryBuffer.writeLongArrayValue(value: LongArray) = LongArrayValueWriter(value)(this)

internal fun BinaryBuffer.writeShortArrayValue(value: ShortArray) = ShortArrayValueWriter(value)(this)

internal fun BinaryBuffer.writeMapValue(value: Map<*, *>) = MapValueWriter(value)(this)
