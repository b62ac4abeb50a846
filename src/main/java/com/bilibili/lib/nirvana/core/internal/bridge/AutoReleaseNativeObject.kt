/*
 * Ties the release of a native handle to garbage collection: when the JVM finalizes the object,
 * onRelease receives the handle.
 */
package com.bilibili.lib.nirvana.core.internal.bridge

abstract class AutoReleaseNativeObject(final override val nativeHandle: Long) : HasHandle {
    abstract fun onRelease(handle: Long)

    protected fun finalize() {
        onRelease(nativeHandle)
    }
}
