/*
 * Wraps a FileLock as a Closeable that releases the lock on close, or returns one shared handle
 * whose close does nothing.
 */
package app.core

import java.io.Closeable
import java.nio.channels.FileLock

interface FileLockHandle : Closeable {
    override fun close()

    companion object {
        private val noOpHandle = object : FileLockHandle { override fun close() {} }
        fun wrap(fileLock: FileLock): FileLockHandle = LockReleaseHandle(fileLock)
        fun noOp(): FileLockHandle = noOpHandle
        class LockReleaseHandle(private val fileLock: FileLock) : FileLockHandle {
            override fun close() { fileLock.release() }
        }
    }
}
