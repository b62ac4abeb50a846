/*
 * Wraps a block of native memory by address and size. The block is either allocated memory freed
 * through NativeBridge or a file mapping made by map and released with munmapFile. A zero address
 * marks the block as closed: the address getter then throws and close does nothing. resize works
 * only on mapped memory and hands the block to a new object, so callers must use the returned
 * instance and drop the old one.
 */
package app.core

import com.bilibili.lib.blkv.internal.NativeBridge
import java.io.Closeable
import java.io.FileDescriptor
import java.io.IOException

/**
 * 一块本地内存
 */
class NativeMemory(
    private var _address: Long,
    val size: Int,
    // 当且仅当这块内存是文件内存映射的时候非 null
    private val fd: FileDescriptor?,
    val offset: Int,
    val readOnly: Boolean,
    val shared: Boolean
) : Closeable {

    val address: Long
        get() = _address.takeIf { it != 0L } ?: throw IOException("Closed")

    companion object Factory {
        /**
         * @param fd 文件描述符指定映射的文件, 不可为 null
         */
        @Throws(IOException::class)
        fun map(fd: FileDescriptor, offset: Int, size: Int, readOnly: Boolean, shared: Boolean): NativeMemory =
            NativeMemory(mmapFile(fd, offset, size, readOnly, shared),
                size, fd, offset, readOnly, shared)
    }

    /**
     * 关闭关联的底层内存, 此后 [address] 将不可用
     */
    override fun close() {
        if (_address != 0L) {
            if (fd == null) {
                NativeBridge.free(_address)
            } else {
                munmapFile(_address, size)
            }
            _address = 0L
        }
    }

    override fun toString(): String {
        return "NativeRef(_address=$_address, size=$size, fd=$fd, offset=$offset, readOnly=$readOnly, shared=$shared)"
    }

    @Throws(IOException::class)
    fun resize(newSize: Int): NativeMemory {
        fd ?: throw UnsupportedOperationException("Can't resize on non-map memory.")
        var nativeMemory = this

        // Shrinking from 100 to 60 unmaps the 40 bytes from address+60; this object's address is
        // zeroed so closing it cannot release the head that the new object keeps.
        if (newSize < size) {
            val freeAddress = address
            val freeSize = size - newSize
            munmapFile(freeAddress + newSize, freeSize)
            _address = 0L
            nativeMemory = NativeMemory(freeAddress,
                newSize, fd, offset, readOnly, shared)
        } else if (newSize > size) {
            // Growing maps a fresh region before closing this one; an equal size returns this
            // unchanged.
            nativeMemory = map(fd, offset, newSize, readOnly, shared)
            closeQuietly()
        }

        return nativeMemory
    }
}
