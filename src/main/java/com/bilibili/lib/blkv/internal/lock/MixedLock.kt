/*
 * Pairs a thread-level BLLock with a replaceable file-level BLLock and gives out handles that
 * track lock state separately for each. Each handle wraps the thread lock in a LockStateStack at
 * once, and wraps the file lock only when process is first read.
 */
package com.bilibili.lib.blkv.internal.lock

import app.core.BLLock
import app.core.LockStateStack
import java.io.Closeable

internal class MixedLock(val threadLock: BLLock) {
    /**
     * Can be reassigned; a handle uses the value current when its process holder is first built.
     */
    var fileLock: BLLock = BLLock.DEFAULT
    fun createHandle(): MixedLockHandle {
        return MixedLockHandleImpl()
    }

    interface LockHolder : Closeable {
        val state: LockState
        val isLocked: Boolean
        fun pop()
        fun enterState(state: LockState)
        fun exitState(state: LockState)
    }

    internal interface MixedLockHandle : Closeable {
        val thread: LockHolder
        val process: LockHolder
    }

    private inner class MixedLockHandleImpl : MixedLockHandle {
        override val thread: LockHolder = LockStateStack(threadLock)
        /**
         * NONE mode does no synchronisation, so a handle must be used from one thread.
         */
        private val processLazy = lazy(LazyThreadSafetyMode.NONE) { LockStateStack(fileLock)}
        private var closed = false
        override val process: LockHolder by processLazy

        override fun close() {
            // The flag makes a second close a no-op.
            if (closed) return
            closed = true
            try {
                // Reading process here builds its holder if it was never used. The finally block
                // makes sure the thread holder is closed even if closing the process holder
                // throws.
                process.close()
            } finally {
                thread.close()
            }
        }
    }
}
