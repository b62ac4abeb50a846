package com.bilibili.lib.blkv.internal

import android.system.Os
import android.system.OsConstants
import com.bilibili.lib.blkv.soLoader
import java.io.FileDescriptor

/**
 * The blkv native library: raw access to memory that mmap returned. Only the native buffers
 * (app.core.NativeByteBuffer, NativeMemory) use it; the page size is read without it.
 */
object NativeBridge {

    /**
     * Loaded once, on first access, through [soLoader] when one is set. Where the library is
     * missing the external functions below throw UnsatisfiedLinkError when called.
     */
    @JvmStatic
    val isLoaded: Boolean = try {
        (soLoader ?: { name: String -> System.loadLibrary(name) })("blkv")
        true
    } catch (e: Throwable) {
        false
    }

    /**
     * The system page size; 4096 where the system does not answer.
     */
    @JvmStatic
    fun pageSize(): Int = try {
        Os.sysconf(OsConstants._SC_PAGESIZE).toInt().takeIf { it > 0 } ?: 4096
    } catch (e: Throwable) {
        4096
    }

    @JvmStatic
    external fun mmap(fd: FileDescriptor, offset: Int, byteCount: Int, readOnly: Boolean, shared: Boolean): Long

    @JvmStatic
    external fun munmap(address: Long, byteCount: Int)

    @JvmStatic
    external fun posix_fallocate(fd: FileDescriptor, offset: Int, len: Int)

    @JvmStatic
    external fun free(address: Long)

    @JvmStatic
    external fun peekByte(address: Long, offset: Int): Byte

    @JvmStatic
    external fun peekShort(address: Long, offset: Int): Short

    @JvmStatic
    external fun peekInt(address: Long, offset: Int): Int

    @JvmStatic
    external fun peekLong(address: Long, offset: Int): Long

    @JvmStatic
    external fun peekBytes(address: Long, offset: Int, bytes: ByteArray, bytesOffset: Int, length: Int)

    @JvmStatic
    external fun pokeByte(address: Long, offset: Int, value: Byte)

    @JvmStatic
    external fun pokeShort(address: Long, offset: Int, value: Short)

    @JvmStatic
    external fun pokeInt(address: Long, offset: Int, value: Int)

    @JvmStatic
    external fun pokeLong(address: Long, offset: Int, value: Long)

    @JvmStatic
    external fun pokeBytes(address: Long, offset: Int, bytes: ByteArray, bytesOffset: Int, length: Int)
}
