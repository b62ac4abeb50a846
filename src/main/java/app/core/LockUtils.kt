package app.core

import java.io.Closeable
import java.util.concurrent.locks.ReentrantReadWriteLock

object LockUtils {
    /**
     * The thread side of the store's lock: inclusive is the read lock, exclusive the write lock.
     */
    @JvmStatic
    fun wrap(lock: ReentrantReadWriteLock): BLLock = object : BLLock {
        override fun setInclusive(inclusive: Boolean) {
            if (inclusive) lock.readLock().lock() else lock.writeLock().lock()
        }

        override fun clearInclusive(inclusive: Boolean) {
            if (inclusive) lock.readLock().unlock() else lock.writeLock().unlock()
        }

        override fun isInclusive(inclusive: Boolean): Boolean =
            lock.isWriteLocked || (inclusive && lock.readLockCount > 0)
    }

    /**
     * Releases every lock the handle holds.
     */
    @JvmStatic
    fun release(handle: Closeable) {
        handle.close()
    }
}
