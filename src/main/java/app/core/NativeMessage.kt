/*
 * Presents a native message handle as a topic message with headers. The topic is read from the
 * "Topic" attribute, the body is read and written through NativeBridge on each access, and the
 * handle is freed with messageRelease when the auto-release base releases it.
 */
package app.core

import com.bilibili.lib.nirvana.core.internal.bridge.AutoReleaseNativeObject
import com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge

class NativeMessage(nativeHandle: Long) : AutoReleaseNativeObject(nativeHandle), TopicMessage, MessageHeaders {
    override fun onRelease(nativeHandle: Long) {
        NativeBridge.messageRelease(nativeHandle);
    }

    override val topic: String?
        get() { return getAttribute("Topic") }

    override val body: ByteArray
        get() { return NativeBridge.simpleReqMessageGetBody(nativeHandle); }

    /**
     * The seq and attribute members explicitly use the MessageHeaders default implementations.
     */
    override val seq: Int
        get() { return super<MessageHeaders>.seq }

    override fun getAttribute(name: String): String? {
        return super<MessageHeaders>.getAttribute(name)
    }

    override fun addAttribute(name: String, value: String): MessageHeaders {
        return super<MessageHeaders>.addAttribute(name, value)
    }

    fun setBody(body: ByteArray) {
        NativeBridge.simpleReqmessageSetBody(nativeHandle, body)
    }
}
