/*
 * Guards one handle from the source with a ReentrantLock and one condition. Inclusive callers
 * create the handle if it is absent and share it, while a non-inclusive caller waits until the
 * handle is gone and then creates its own. Each setInclusive is meant to be matched by one
 * clearInclusive with the same flag; the clear that would leave both counts at zero closes the
 * handle and wakes one waiter. isInclusive reads the counts without taking the lock.
 */
package app.core

import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * Shares one handle from [SharedProvider] among counted holders; a
 * non-inclusive acquire waits until no handle is open. The handle is closed
 * when the last holder releases it.
 */
class DualCountLock(lockLike: SharedProvider) : BLLock {
    private val source: SharedProvider = lockLike
    private val lock = ReentrantLock()
    private val condition: Condition
    private var inclusiveCount: Int = 0
    private var exclusiveCount: Int = 0
    private var resource: app.core.FileLockHandle? = null

    /**
     * Caller must hold lock and resource must be non-null; signal wakes only one waiting
     * non-inclusive caller.
     */
    private fun releaseResource() {
        resource!!.close()
        resource = null
        condition.signal()
    }

    override fun setInclusive(inclusive: Boolean) {
        lock.lock()
        try {
            if (inclusive) {
                if (resource == null) {
                    resource = source.create(inclusive)
                }
                ++inclusiveCount
            } else {
                // The loop rechecks after each wakeup, and the wait does not return on interrupt.
                while (resource != null) {
                    condition.awaitUninterruptibly()
                }
                resource = source.create(inclusive)
                ++exclusiveCount
            }
        } finally {
            lock.unlock()
        }
    }

    override fun clearInclusive(inclusive: Boolean) {
        lock.lock()
        try {
            if (inclusive) {
                // A clear with a zero count does nothing, so extra clears leave the counts at zero
                // and do not close anything.
                if (inclusiveCount > 0) {
                    if (inclusiveCount == 1 && exclusiveCount == 0) {
                        releaseResource()
                    }
                    --inclusiveCount
                }
            } else {
                if (exclusiveCount > 0) {
                    if (inclusiveCount == 0 && exclusiveCount == 1) {
                        releaseResource()
                    }
                    --exclusiveCount
                }
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * An inclusive query also counts non-inclusive holders; a non-inclusive query counts only
     * those.
     */
    override fun isInclusive(inclusive: Boolean): Boolean =
        (if (inclusive) inclusiveCount + exclusiveCount else exclusiveCount) > 0

    init {
        // Runs after the field initializers above, so lock already exists when the condition is
        // made from it.
        condition = lock.newCondition()
    }
}
