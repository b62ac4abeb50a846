package app.core

import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.nio.channels.FileLock

/**
 * Opens files for the mapped store through java.nio channels, so the store works where the
 * native library is absent.
 */
object MappedFiles {
    @JvmStatic
    @Throws(IOException::class)
    fun create(path: String, readOnly: Boolean): MappedFileBase = ChannelMappedFile(path, readOnly)
}

private class ChannelMappedFile(path: String, readOnly: Boolean) : MappedFileBase(path, readOnly) {
    private val file = RandomAccessFile(path, if (readOnly) "r" else "rw")

    /**
     * Like posix_fallocate: afterwards the file is at least offset + len bytes long.
     */
    override fun allocate(offset: Int, len: Int, use21API: Boolean) {
        val end = offset.toLong() + len
        if (file.length() < end) {
            file.setLength(end)
        }
    }

    override fun map(offset: Int, size: Int, shared: Boolean): MapByteBuffer =
        ChannelByteBuffer(file.channel, offset, size, isReadOnly, shared)

    override fun getSize(): Int = file.channel.size().toInt()

    override fun lock(position: Long, size: Long, shared: Boolean): FileLock =
        file.channel.lock(position, size, shared)

    override fun close() {
        file.close()
    }
}

/**
 * A window of a file mapped through [FileChannel.map], little-endian like the other buffers.
 * Indices are relative to the window, which starts at [offset] in the file.
 */
private class ChannelByteBuffer(
    private val channel: FileChannel,
    offset: Int,
    size: Int,
    override val isReadOnly: Boolean,
    override val isShared: Boolean
) : MapByteBuffer(offset, size) {

    private var mapped: MappedByteBuffer? = channel.map(
        when {
            isReadOnly -> FileChannel.MapMode.READ_ONLY
            isShared -> FileChannel.MapMode.READ_WRITE
            else -> FileChannel.MapMode.PRIVATE
        },
        offset.toLong(),
        size.toLong()
    ).also { it.order(ByteOrder.LITTLE_ENDIAN) }

    private val bytes: MappedByteBuffer
        get() = mapped ?: throw IOException("Closed")

    override fun slice(size: Int): MapByteBuffer =
        if (size == capacity()) this else ChannelByteBuffer(channel, offset, size, isReadOnly, isShared)

    override fun writeBytes(bs: ByteArray, offset: Int, length: Int): BinaryBuffer {
        val index = advance(length)
        for (i in 0 until length) {
            bytes.put(index + i, bs[offset + i])
        }
        return this
    }

    override fun readFully(bs: ByteArray): BinaryBuffer {
        val index = advance(bs.size)
        for (i in bs.indices) {
            bs[i] = bytes.get(index + i)
        }
        return this
    }

    override fun writeByte(data: Byte): BinaryBuffer {
        bytes.put(advanceByte(), data)
        return this
    }

    override fun writeBoolean(data: Boolean): BinaryBuffer = writeByte(if (data) 1 else 0)

    override fun writeShort(data: Short): BinaryBuffer {
        bytes.putShort(advance(2), data)
        return this
    }

    override fun writeInt(data: Int): BinaryBuffer {
        bytes.putInt(advance(4), data)
        return this
    }

    override fun writeLong(data: Long): BinaryBuffer {
        bytes.putLong(advance(8), data)
        return this
    }

    override fun writeFloat(v: Float): BinaryBuffer = writeInt(v.toRawBits())

    override fun writeDouble(v: Double): BinaryBuffer = writeLong(v.toRawBits())

    override fun setInt(index: Int, data: Int): BinaryBuffer {
        bytes.putInt(offsetOf(index, 4), data)
        return this
    }

    override fun setLong(index: Int, data: Long): BinaryBuffer {
        bytes.putLong(offsetOf(index, 8), data)
        return this
    }

    override fun getInt(offset: Int): Int = bytes.getInt(offsetOf(offset, 4))

    override fun getLong(offset: Int): Long = bytes.getLong(offsetOf(offset, 8))

    override fun readByte(): Byte = bytes.get(advanceByte())

    override fun readBoolean(): Boolean = readByte() != 0.toByte()

    override fun readShort(): Short = bytes.getShort(advance(2))

    override fun readInt(): Int = bytes.getInt(advance(4))

    override fun readLong(): Long = bytes.getLong(advance(8))

    override fun readFloat(): Float = Float.fromBits(readInt())

    override fun readDouble(): Double = Double.fromBits(readLong())

    /**
     * Writes of a shared mapping reach the file; closing forces them out first.
     */
    @Synchronized
    override fun close() {
        val m = mapped ?: return
        if (isShared && !isReadOnly) {
            m.force()
        }
        mapped = null
    }
}
