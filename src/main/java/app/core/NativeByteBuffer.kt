/*
 * Reads and writes primitives and byte ranges in native memory held by a NativeMemory reference,
 * through NativeBridge peek and poke calls on its base address. Offsets come from MapByteBuffer
 * helpers. offsetOf(index, width) serves absolute access, and advance(n) or advanceByte() serve
 * sequential access from the cursor. Doubles, floats and booleans are built on the long, int and
 * byte calls. close releases the reference, and finalize also calls it.
 */
package app.core

import com.bilibili.lib.blkv.internal.NativeBridge
import java.io.FileDescriptor

class NativeByteBuffer(
    private val ref: NativeMemory
) : MapByteBuffer(ref.offset, ref.size) {

    /**
     * Maps size bytes of the file from offset with the given read-only and shared flags, then
     * wraps the resulting NativeMemory.
     */
    constructor(
        fd: FileDescriptor,
        offset: Int,
        size: Int,
        readOnly: Boolean,
        shared: Boolean
    ) : this(NativeMemory.map(fd, offset, size, readOnly, shared))

    override fun readIntAt(index: Int): Int {
        // Absolute reads pass the index together with the value's width, here 4 bytes, to
        // offsetOf.
        return NativeBridge.peekInt(
            ref.address,
            offsetOf(index, 4)
        )
    }

    override fun readLongAt(index: Int): Long {
        return NativeBridge.peekLong(
            ref.address,
            offsetOf(index, 8)
        )
    }

    /**
     * The width given to offsetOf is the copy length, matching the bytes taken from bytes[offset
     * until offset + length].
     */
    override fun writeBytesAt(index: Int, bytes: ByteArray, offset: Int, length: Int): BinaryBuffer {
        NativeBridge.pokeBytes(
            ref.address,
            offsetOf(index, length),
            bytes,
            offset,
            length
        )
        return this
    }

    override fun writeBytes(bytes: ByteArray, offset: Int, length: Int): BinaryBuffer {
        // Sequential writes claim length bytes at the cursor through advance before the native
        // copy.
        NativeBridge.pokeBytes(
            ref.address,
            advance(length),
            bytes,
            offset,
            length
        )
        return this
    }

    override fun writeByte(value: Byte): BinaryBuffer {
        NativeBridge.pokeByte(
            ref.address,
            advanceByte(),
            value
        )
        return this
    }

    override fun writeInt(value: Int): BinaryBuffer {
        NativeBridge.pokeInt(
            ref.address,
            advance(4),
            value
        )
        return this
    }

    override fun writeIntAt(index: Int, value: Int): BinaryBuffer {
        NativeBridge.pokeInt(
            ref.address,
            offsetOf(index, 4),
            value
        )
        return this
    }

    override fun writeLongAt(index: Int, value: Long): BinaryBuffer {
        NativeBridge.pokeLong(
            ref.address,
            offsetOf(index, 8),
            value
        )
        return this
    }

    override fun writeLong(value: Long): BinaryBuffer {
        NativeBridge.pokeLong(
            ref.address,
            advance(8),
            value
        )
        return this
    }

    override fun writeShort(value: Short): BinaryBuffer {
        NativeBridge.pokeShort(
            ref.address,
            advance(2),
            value
        )
        return this
    }

    override fun slice(size: Int): MapByteBuffer {
        // A slice of the full capacity returns this same buffer. Any other size wraps
        // ref.resize(size) in a new buffer. For example, with capacity 4096, slice(4096) gives
        // this, while slice(1024) gives a new NativeByteBuffer.
        return if (size != capacity()) {
            NativeByteBuffer(ref.resize(size))
        } else {
            this
        }
    }

    fun peekBytesAt(
        index: Int,
        bytes: ByteArray,
        offset: Int,
        length: Int
    ): BinaryBuffer {
        NativeBridge.peekBytes(
            ref.address,
            offsetOf(index, length),
            bytes,
            offset,
            length
        )
        return this
    }

    fun peekBytes(bytes: ByteArray, offset: Int, length: Int): BinaryBuffer {
        NativeBridge.peekBytes(
            ref.address,
            advance(length),
            bytes,
            offset,
            length
        )
        return this
    }

    /**
     * Synchronized, so an explicit close and the finalizer's close cannot run ref.close at the
     * same time on this object.
     */
    @Synchronized
    override fun close() {
        ref.close()
    }

    override fun readByte(): Byte {
        return NativeBridge.peekByte(
            ref.address,
            advanceByte()
        )
    }

    override fun readInt(): Int {
        return NativeBridge.peekInt(
            ref.address,
            advance(4)
        )
    }

    override fun readLong(): Long {
        return NativeBridge.peekLong(
            ref.address,
            advance(8)
        )
    }

    override fun readShort(): Short {
        return NativeBridge.peekShort(
            ref.address,
            advance(2)
        )
    }

    override fun readBytesAt(index: Int, bytes: ByteArray): BinaryBuffer {
        return peekBytesAt(index, bytes, 0, bytes.size)
    }

    override fun readBytes(bytes: ByteArray): BinaryBuffer {
        return peekBytes(bytes, 0, bytes.size)
    }

    override fun readBoolean(): Boolean {
        // Any nonzero byte reads as true, which fits writeBoolean's 1/0 encoding.
        return readByte() != 0.toByte()
    }

    override fun readDouble(): Double {
        // Reinterprets the 8 bytes from readLong as IEEE 754 bits, the inverse of writeDouble.
        return Double.fromBits(readLong())
    }

    override fun readFloat(): Float {
        return Float.fromBits(readInt())
    }

    fun writeBytes(bytes: ByteArray): BinaryBuffer {
        return writeBytes(bytes, 0, bytes.size)
    }

    override fun writeBoolean(value: Boolean): BinaryBuffer {
        return writeByte((if (value) 1 else 0).toByte())
    }

    override fun writeDouble(value: Double): BinaryBuffer {
        return writeLong(value.toRawBits())
    }

    override fun writeFloat(value: Float): BinaryBuffer {
        return writeInt(value.toRawBits())
    }

    /**
     * Both flags come from how the memory was mapped.
     */
    override val isShared: Boolean
        get() = ref.shared

    override val isReadOnly: Boolean
        get() = ref.readOnly

    /**
     * Releases the native memory if the buffer becomes unreachable without close being called.
     */
    protected fun finalize() {
        close()
    }

    override fun toString(): String {
        return "NativeByteBuffer(ref=$ref) ${super.toString()}"
    }
}
