package app.core

import com.bilibili.lib.nirvana.core.internal.bridge.HasHandle
import com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge

/**
 * The header part of a native link message (request or response): its sequence number and its
 * attributes live in the native message behind [nativeHandle].
 */
interface MessageHeaders : Message, HasHandle {
    override val seq: Int
        get() = NativeBridge.messageGetSeq(nativeHandle)

    override fun getAttribute(name: String): String? = NativeBridge.messageGetAttribute(nativeHandle, name)

    /** Sets one attribute and returns these headers, so calls can be chained. */
    fun addAttribute(name: String, value: String): MessageHeaders {
        NativeBridge.messageSetAttribute(nativeHandle, name, value)
        return this
    }
}
