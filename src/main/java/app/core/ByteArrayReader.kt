/*
 * Reads values one after another from a window of a byte array that starts at rangeStart and spans
 * size bytes. A private cursor counts bytes from the window start. Each read advances the cursor
 * by the value's width and checks that the whole value fits inside the window, so callers must
 * read fields in the exact order they were laid out. readLongOrInt chooses an 8-byte or 4-byte
 * read from the longIdentifiers flag given at construction.
 */
package app.core

/**
 * 字节数组读取器,在给定区间内按顺序读取数据
 *
 */
class ByteArrayReader(
    private val data: ByteArray,
    rangeStart: Int,
    size: Int,
    private val longIdentifiers: Boolean
) {

    /**
     * Read offset relative to offset. It starts at 0, and no method moves it backwards.
     */
    private var position = 0
    private val offset: Int = rangeStart
    /**
     * Last valid relative index, inclusive. A window of size 10 gives limit 9, so readInt is
     * allowed at positions 0 through 6.
     */
    private val limit: Int = size - 1

    fun readByte(): Byte {
        // The cursor moves before the bounds check, so a read that throws IllegalArgumentException
        // still leaves position past the rejected index.
        val idx = position++
        require(!(idx < 0 || limit < idx)) { "Index $idx should be between 0 and $limit" }
        return data[offset + idx]
    }

    /**
     * With longIdentifiers false, the 4-byte value is widened to Long with its sign extended.
     */
    fun readLongOrInt(): Long {
        return if (longIdentifiers) {
            readLong()
        } else {
            readInt().toLong()
        }
    }

    fun readInt(): Int {
        val idx = position
        position += 4
        require(!(idx < 0 || idx > limit - 3)) { "Index $idx should be between 0 and ${limit - 3}" }
        return data.readInt(offset + idx)
    }

    fun readLong(): Long {
        val idx = position
        position += 8
        require(!(idx < 0 || idx > limit - 7)) { "Index $idx should be between 0 and ${limit - 7}" }
        return data.readLong(offset + idx)
    }

    /**
     * Reads an unsigned big-endian value that is the given number of bytes wide, each byte masked
     * with 255 so its sign is dropped.
     */
    fun readLongOfBytes(bytes: Int): Long {
        val idx = position
        position += bytes
        require(!(idx < 0 || idx > limit - (bytes - 1))) {
            "Index $idx should be between 0 and ${
            limit - (bytes - 1)
            }"
        }
        var value: Long = 0
        var n = idx + offset
        // The first byte gets the highest shift. For bytes = 3 and data 01 02 03, the loop ORs in
        // 0x01 shl 16 and 0x02 shl 8, and the last byte then adds 0x03, giving 0x010203.
        var i = (bytes - 1) * 8
        while (i >= 8) {
            value = value or ((data[n++].toLong() and 255L) shl i)
            i -= 8
        }
        // The final byte takes no shift. With bytes = 1 the loop is skipped and only this byte is
        // read.
        value = value or (data[n].toLong() and 255L)
        return value
    }

    companion object {
        /**
         * Little-endian reads at an absolute index, the order ByteArrayBuffer writes in: bytes 44
         * 33 22 11 read as 0x11223344. The reader's own readInt()/readLong() read the heap dump,
         * which is big-endian (ByteReaders' extensions), like readLongOfBytes.
         */
        @JvmStatic
        fun readInt(data: ByteArray, index: Int): Int =
            (data[index].toInt() and 0xff) or
                ((data[index + 1].toInt() and 0xff) shl 8) or
                ((data[index + 2].toInt() and 0xff) shl 16) or
                ((data[index + 3].toInt() and 0xff) shl 24)

        /**
         * The int at index supplies the low 32 bits, masked so its sign does not spread upward.
         * The int at index + 4 supplies the high 32 bits.
         */
        @JvmStatic
        fun readLong(data: ByteArray, index: Int): Long =
            (readInt(data, index).toLong() and 0xffffffffL) or (readInt(data, index + 4).toLong() shl 32)

        /**
         * The low byte comes first, so 34 12 gives 0x1234. Results above 0x7FFF come out negative
         * as a Short.
         */
        @JvmStatic
        fun readShort(data: ByteArray, index: Int): Short =
            ((data[index].toInt() and 0xff) or ((data[index + 1].toInt() and 0xff) shl 8)).toShort()
    }
}
