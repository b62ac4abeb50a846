/*
 * Reads and writes primitive values in a window of a byte array. Positions from the BinaryBuffer
 * base are shifted by startOffset() so that they land at absolute indexes in the array. Sequential
 * calls go through nextIndex and nextByteIndex, and the get/set calls that take a position go
 * through checkIndex. Multi-byte values are stored little-endian, lowest byte first, and floats
 * and doubles are written as their raw IEEE bit patterns through the int and long paths.
 */
package app.core

class ByteArrayBuffer(
    private var buffer: ByteArray,
    offset: Int,
    size: Int
) : BinaryBuffer(offset, size) {
    /**
     * Rejects a negative offset or size and any window that reaches past the array end; for
     * example, offset 10 with size 8 on a 16-byte array throws IndexOutOfBoundsException.
     */
    init {
        if (offset < 0 || size < 0 || offset + size > buffer.size) {
            throw IndexOutOfBoundsException()
        }
    }

    /**
     * Each index from the base class is shifted by startOffset() before it touches buffer, so
     * callers work in window-relative positions.
     */
    override fun nextIndex(n: Int) = super.nextIndex(n) + startOffset()

    override fun checkIndex(index: Int, nb: Int) = super.checkIndex(index, nb) + startOffset()

    override fun nextByteIndex() = super.nextByteIndex() + startOffset()

    override fun readFully(bs: ByteArray) = readBytes(bs, 0, bs.size)

    override fun writeFully(bs: ByteArray) = writeBytes(bs, 0, bs.size)

    /**
     * Copies length bytes of bs, starting at offset, into the next length positions of the window.
     */
    override fun writeBytes(bs: ByteArray, offset: Int, length: Int): BinaryBuffer {
        System.arraycopy(bs, offset, buffer, nextIndex(length), length)
        return this
    }

    fun readBytes(bs: ByteArray, offset: Int, length: Int): BinaryBuffer {
        System.arraycopy(buffer, nextIndex(length), bs, offset, length)
        return this
    }

    /**
     * Stores true as 1 and false as 0, while readBoolean treats any nonzero byte as true.
     */
    override fun writeBoolean(data: Boolean) = writeByte(if (data) 1.toByte() else 0.toByte())

    override fun writeByte(data: Byte): BinaryBuffer {
        buffer[nextByteIndex()] = data
        return this
    }

    override fun writeDouble(v: Double) = writeLong(v.toRawBits())

    override fun writeFloat(v: Float) = writeInt(v.toRawBits())

    override fun writeInt(data: Int): BinaryBuffer {
        storeInt(nextIndex(4), data)
        return this
    }

    /**
     * Writes four bytes at the given position through checkIndex rather than at the sequential
     * position from nextIndex.
     */
    override fun setInt(index: Int, data: Int): BinaryBuffer {
        storeInt(checkIndex(index, 4), data)
        return this
    }

    override fun setLong(index: Int, data: Long): BinaryBuffer {
        storeLong(checkIndex(index, 8), data)
        return this
    }

    override fun writeLong(data: Long): BinaryBuffer {
        storeLong(nextIndex(8), data)
        return this
    }

    override fun writeShort(data: Short): BinaryBuffer {
        putShort(nextIndex(2), data)
        return this
    }

    override fun readBoolean() = readByte() != 0.toByte()

    override fun readDouble() = Double.fromBits(readLong())

    override fun readFloat() = Float.fromBits(readInt())

    override fun getInt(offset: Int) = ByteArrayReader.readInt(buffer, checkIndex(offset, 4))

    override fun getLong(offset: Int) = ByteArrayReader.readLong(buffer, checkIndex(offset, 8))

    override fun readInt(): Int {
        return ByteArrayReader.readInt(buffer, nextIndex(4))
    }

    override fun readLong(): Long {
        return ByteArrayReader.readLong(buffer, nextIndex(8))
    }

    override fun readShort(): Short {
        return ByteArrayReader.readShort(buffer, nextIndex(2))
    }

    override fun readByte(): Byte {
        return buffer[nextByteIndex()]
    }

    /**
     * Writes little-endian, so 0x01020304 becomes the bytes 04, 03, 02, 01 at index through
     * index+3.
     */
    private fun storeInt(index: Int, data: Int) {
        buffer[index] = (data and 0xff).toByte()
        buffer[index + 1] = (data ushr 8 and 0xff).toByte()
        buffer[index + 2] = (data ushr 16 and 0xff).toByte()
        buffer[index + 3] = (data ushr 24 and 0xff).toByte()
    }

    /**
     * Uses the same lowest-byte-first order as storeInt across eight bytes, so 1L becomes 01
     * followed by seven zero bytes.
     */
    private fun storeLong(index: Int, data: Long) {
        buffer[index] = (data and 0xff).toByte()
        buffer[index + 1] = (data ushr 8 and 0xff).toByte()
        buffer[index + 2] = (data ushr 16 and 0xff).toByte()
        buffer[index + 3] = (data ushr 24 and 0xff).toByte()
        buffer[index + 4] = (data ushr 32 and 0xff).toByte()
        buffer[index + 5] = (data ushr 40 and 0xff).toByte()
        buffer[index + 6] = (data ushr 48 and 0xff).toByte()
        buffer[index + 7] = (data ushr 56 and 0xff).toByte()
    }

    private fun putShort(index: Int, data: Short) {
        buffer[index] = (data.toInt() and 0xff).toByte()
        buffer[index + 1] = (data.toInt() ushr 8 and 0xff).toByte()
    }
}
