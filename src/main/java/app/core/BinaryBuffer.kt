package app.core

/**
 * A window of [size] bytes, starting at [offset] of its backing store, read and written in
 * little-endian order. Sequential reads and writes move the position; the indexed ones (getInt,
 * setInt, readIntAt ...) take an index relative to the window and leave the position alone. An
 * access past the window throws IndexOutOfBoundsException.
 */
abstract class BinaryBuffer(val offset: Int, val size: Int) {
    private var position = 0
    private var limit = size
    private var mark = -1

    fun capacity(): Int = size

    fun position(): Int = position

    fun position(newPosition: Int): BinaryBuffer {
        if (newPosition < 0 || newPosition > limit) throw IndexOutOfBoundsException("position $newPosition, limit $limit")
        position = newPosition
        if (mark > position) mark = -1
        return this
    }

    fun limit(): Int = limit

    fun limit(newLimit: Int): BinaryBuffer {
        if (newLimit < 0 || newLimit > size) throw IndexOutOfBoundsException("limit $newLimit, size $size")
        limit = newLimit
        if (position > limit) position = limit
        if (mark > limit) mark = -1
        return this
    }

    /** The marked position, -1 when none is set. */
    fun mark(): Int = mark

    fun markPosition(): BinaryBuffer {
        mark = position
        return this
    }

    fun remaining(): Int = limit - position

    /**
     * The mapped store's names: it reads and appends at [writePosition] (the position) up to
     * [readPosition] (the limit), so [readableSize] is what lies between them.
     */
    var writePosition: Int
        get() = position
        set(value) {
            if (value < 0 || value > size) throw IndexOutOfBoundsException("position $value, size $size")
            if (limit < value) limit = value
            position = value
        }

    var readPosition: Int
        get() = limit
        set(value) {
            limit(value)
        }

    val readableSize: Int
        get() = remaining()

    fun hasRemaining(): Boolean = position < limit

    fun clear(): BinaryBuffer {
        position = 0
        limit = size
        mark = -1
        return this
    }

    /** Where the window starts in the backing store. */
    protected fun startOffset(): Int = offset

    /**
     * The position for an access of [n] bytes, moving the position past them. Relative to the
     * window.
     */
    protected open fun nextIndex(n: Int): Int {
        if (n < 0 || limit - position < n) throw IndexOutOfBoundsException("need $n at $position, limit $limit")
        val index = position
        position += n
        return index
    }

    protected open fun nextByteIndex(): Int {
        if (position >= limit) throw IndexOutOfBoundsException("position $position, limit $limit")
        return position++
    }

    /** [index] itself once [nb] bytes from it fit in the window. */
    protected open fun checkIndex(index: Int, nb: Int): Int {
        if (index < 0 || nb < 0 || index > limit - nb) throw IndexOutOfBoundsException("need $nb at $index, limit $limit")
        return index
    }

    // The names the memory-mapped buffers use for the three above.
    protected fun advance(n: Int): Int = nextIndex(n)

    protected fun advanceByte(): Int = nextByteIndex()

    protected fun offsetOf(index: Int, nb: Int): Int = checkIndex(index, nb)

    abstract fun writeBytes(bs: ByteArray, offset: Int, length: Int): BinaryBuffer

    abstract fun writeByte(data: Byte): BinaryBuffer

    abstract fun writeBoolean(data: Boolean): BinaryBuffer

    abstract fun writeShort(data: Short): BinaryBuffer

    abstract fun writeInt(data: Int): BinaryBuffer

    abstract fun writeLong(data: Long): BinaryBuffer

    abstract fun writeFloat(v: Float): BinaryBuffer

    abstract fun writeDouble(v: Double): BinaryBuffer

    abstract fun readByte(): Byte

    abstract fun readBoolean(): Boolean

    abstract fun readShort(): Short

    abstract fun readInt(): Int

    abstract fun readLong(): Long

    abstract fun readFloat(): Float

    abstract fun readDouble(): Double

    /** Writes all of [bs] at the position. */
    open fun writeFully(bs: ByteArray): BinaryBuffer = writeBytes(bs, 0, bs.size)

    open fun writeByteArray(bs: ByteArray): BinaryBuffer = writeFully(bs)

    // Each buffer implements one name of each pair below; the other answers through it.

    /** Fills [bs] from the position. */
    open fun readFully(bs: ByteArray): BinaryBuffer = readBytes(bs)

    open fun readBytes(bs: ByteArray): BinaryBuffer = readFully(bs)

    open fun getInt(offset: Int): Int = readIntAt(offset)

    open fun readIntAt(index: Int): Int = getInt(index)

    open fun getLong(offset: Int): Long = readLongAt(offset)

    open fun readLongAt(index: Int): Long = getLong(index)

    open fun setInt(index: Int, data: Int): BinaryBuffer = writeIntAt(index, data)

    open fun writeIntAt(index: Int, value: Int): BinaryBuffer = setInt(index, value)

    open fun setLong(index: Int, data: Long): BinaryBuffer = writeLongAt(index, data)

    open fun writeLongAt(index: Int, value: Long): BinaryBuffer = setLong(index, value)

    // The header code's names for the indexed reads and writes.
    fun readInt(index: Int): Int = getInt(index)

    fun readLong(index: Int): Long = getLong(index)

    fun writeInt(index: Int, value: Int): BinaryBuffer = setInt(index, value)

    fun writeLong(index: Int, value: Long): BinaryBuffer = setLong(index, value)

    fun putInt(index: Int, value: Int): BinaryBuffer = setInt(index, value)

    fun putLong(index: Int, value: Long): BinaryBuffer = setLong(index, value)

    /** Writes [length] bytes of [bytes] from [offset] at [index], leaving the position alone. */
    open fun writeBytesAt(index: Int, bytes: ByteArray, offset: Int, length: Int): BinaryBuffer {
        val saved = position
        position = checkIndex(index, length)
        try {
            writeBytes(bytes, offset, length)
        } finally {
            position = saved
        }
        return this
    }

    /** Fills [bytes] from [index], leaving the position alone. */
    open fun readBytesAt(index: Int, bytes: ByteArray): BinaryBuffer {
        val saved = position
        position = checkIndex(index, bytes.size)
        try {
            readFully(bytes)
        } finally {
            position = saved
        }
        return this
    }

    companion object {
        /** Initial size of a new store: one page. */
        const val defaultSize = 4096
    }

    override fun toString(): String =
        "${javaClass.simpleName}(offset=$offset, size=$size, position=$position, limit=$limit)"
}
