/*
 * Defines paired acquire and release permit calls, plus a do-nothing implementation whose private
 * constructor leaves one shared instance.
 */
package app.core

/**
 * 借用 Semaphore（信号量）的概念去实现
 */
interface PermitLimiter {
    /**
     * 获取许可
     */
    public fun acquire()

    /**
     * 释放许可
     *
     * act like [java.util.concurrent.Semaphore.release]
     */
    public fun release()

    /**
     * 空实现
     */
    class NoOpPermitLimiter private constructor() : PermitLimiter {
        companion object {
            val instance = NoOpPermitLimiter()
        }

        override fun acquire() {
        }

        override fun release() {
        }
    }

    /**
     * NO_OP returns that same NoOpPermitLimiter.instance on every access.
     */
    companion object {
        val NO_OP: NoOpPermitLimiter
            get() = NoOpPermitLimiter.instance
    }
}
