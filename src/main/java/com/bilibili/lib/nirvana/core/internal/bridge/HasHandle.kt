package com.bilibili.lib.nirvana.core.internal.bridge

/**
 * An object backed by a native one: nativeHandle is the handle that NativeBridge calls take.
 */
interface HasHandle {
    val nativeHandle: Long
}

/**
 * A native-backed object whose handle can be given up: recycle returns the handle and leaves the
 * object without one.
 */
interface HasMutableHandle : HasHandle {
    fun recycle(): Long
}
