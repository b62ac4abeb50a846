/*
 * Wraps mmap, munmap and posix_fallocate, calling android.system.Os on Lollipop and later and
 * NativeBridge on older releases. On the Os path an ErrnoException is rethrown wrapped in an
 * IOException, and other exceptions pass through unchanged.
 */
package app.core

import android.os.Build
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import com.bilibili.lib.blkv.internal.NativeBridge
import java.io.FileDescriptor
import java.io.IOException

@Throws(IOException::class)
fun mmapFile(
    fd: FileDescriptor,
    offset: Int,
    byteCount: Int,
    readOnly: Boolean,
    shared: Boolean
): Long {
    // readOnly selects PROT_READ or PROT_READ|PROT_WRITE, and shared selects MAP_SHARED or
    // MAP_PRIVATE. Address 0 lets the kernel choose the location, and the returned long is the
    // mapped address.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        try {
            return Os.mmap(
                0,
                byteCount.toLong(),
                if (readOnly) {
                    OsConstants.PROT_READ
                } else {
                    OsConstants.PROT_READ or OsConstants.PROT_WRITE
                },
                if (shared) {
                    OsConstants.MAP_SHARED
                } else {
                    OsConstants.MAP_PRIVATE
                },
                fd,
                offset.toLong()
            )
        } catch (e: Exception) {
            if (e is ErrnoException) {
                throw IOException(e)
            }
            throw e
        }
    } else {
        return NativeBridge.mmap(fd, offset, byteCount, readOnly, shared)
    }
}

@Throws(IOException::class)
fun munmapFile(address: Long, byteCount: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        try {
            // An address of 0 is skipped, so unmapping a region that was never mapped does nothing
            // on this path.
            if (address != 0L) {
                Os.munmap(address, byteCount.toLong())
            }
        } catch (e: Exception) {
            if (e is ErrnoException) {
                throw IOException(e)
            }
            throw e
        }
    } else {
        NativeBridge.munmap(address, byteCount)
    }
}

@Throws(IOException::class, ErrnoException::class)
fun fallocate(fd: FileDescriptor, offset: Int, len: Int, use21API: Boolean) {
    // With use21API false the native call is made even on Lollipop and later, so
    // Os.posix_fallocate is bypassed.
    if (use21API) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Os.posix_fallocate(fd, offset.toLong(), len.toLong())
            } catch (e: Exception) {
                if (e is ErrnoException) {
                    throw IOException(e)
                }
                throw e
            }
        } else {
            NativeBridge.posix_fallocate(fd, offset, len)
        }
    } else {
        NativeBridge.posix_fallocate(fd, offset, len)
    }
}
