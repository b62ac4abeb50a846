/*
 * Wraps a native handle: nativeHandle throws while it is 0, and recycle hands the handle back and
 * zeroes it, so a second recycle returns 0.
 */
package com.bilibili.lib.nirvana.core.internal.bridge

abstract class NativeObject(private var handle: Long = 0L) : HasMutableHandle {

    override val nativeHandle: Long
        get() {
            val h: Long = handle
            check(h != 0L) { "Recycled!" }
            return h
        }

    override fun recycle(): Long {
        val h: Long = handle
        handle = 0L
        return h
    }

    protected fun getHandle():Long = handle
    protected fun setHandle(value:Long) { handle = value }
}
