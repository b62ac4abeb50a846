/*
 * Encodes moves between holding no lock, a shared hold and an exclusive hold on a ThreadLock.
 * moveTo is called on the current state and issues only the acquire and release calls needed to
 * reach the target. Moving to the same state does nothing.
 */
package com.bilibili.lib.blkv.internal.lock

/**
 * Each state moves the lock to a target state; `true` selects the inclusive (shared) lock.
 */
enum class MixedLockState {
    NO_LOCK {
        override fun moveTo(state: MixedLockState, lock: ThreadLock) {
            when (state) {
                INCLUSIVE_LOCK -> {
                    lock.acquire(true)
                }
                EXCLUSIVE_LOCK -> {
                    lock.acquire(false)
                }
                else -> {
                    //ignore
                }
            }
        }
    },
    INCLUSIVE_LOCK {
        override fun moveTo(state: MixedLockState, lock: ThreadLock) {
            when (state) {
                NO_LOCK -> {
                    lock.release(true)
                }
                EXCLUSIVE_LOCK -> {
                    // The shared hold is dropped before the exclusive one is requested, so for a
                    // moment this thread holds neither.
                    lock.release(true)
                    lock.acquire(false)
                }
                else -> {
                    //ignore
                }
            }
        }
    },
    EXCLUSIVE_LOCK {
        override fun moveTo(state: MixedLockState, lock: ThreadLock) {
            when (state) {
                NO_LOCK -> {
                    lock.release(false)
                }
                INCLUSIVE_LOCK -> {
                    // The shared hold is requested while the exclusive one is still held, and only
                    // then is the exclusive one released.
                    lock.acquire(true)
                    lock.release(false)
                }
                else -> {
                    //ignore
                }
            }
        }
    },
    ;

    /**
     * The receiver must be the state the lock is really in, because moveTo does not check this.
     */
    abstract fun moveTo(state: MixedLockState, lock: ThreadLock)
}
