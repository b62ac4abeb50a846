/*
 * Wraps a native response handle. The body is read and replaced through NativeBridge calls on that
 * handle, and the release hook inherited from AutoReleaseNativeObject frees it.
 */
package app.core

import com.bilibili.lib.nirvana.core.internal.bridge.AutoReleaseNativeObject
import com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge

/**
 * Native Response
 */
public class NativeResponse (respHandle: Long): AutoReleaseNativeObject(respHandle), Response, MessageHeaders {

    /**
     * Each access calls into native code; nothing is cached on the Kotlin side.
     */
    override val body: ByteArray
        get() { return NativeBridge.simpleRespMessageGetBody(nativeHandle) }

    override fun setBody(body: ByteArray) {
        NativeBridge.simpleRespmessageSetBody(nativeHandle, body)
    }

    public override fun onRelease(nativeHandle: Long) {
        NativeBridge.messageRelease(nativeHandle)
    }

}
