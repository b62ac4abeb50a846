/*
 * Wraps a native session handle as a ClientSession. Property reads go straight to NativeBridge on
 * the caller's thread, while sends, replies and every listener callback are posted to the given
 * Handler. Only one listener is held at a time, and a CLOSED status resets it to the no-op
 * listener after notifying it. onRelease frees the handle through sessionRelease.
 */
package app.core

import android.os.Handler
import com.bilibili.lib.nirvana.api.NvaSessionStatus
import com.bilibili.lib.nirvana.core.internal.bridge.AutoReleaseNativeObject
import com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge

internal class NvaSessionWrapper(
    private val handler: Handler,
    sessionRef: Long
) : AutoReleaseNativeObject(sessionRef), ClientSession {
    /**
     * Starts as the no-op listener, so callbacks posted before addListener still have a target.
     */
    private var listener: ClientSession.SessionListener = ClientSession.SessionListener.NoOpSessionListener

    override val endPoint: String
        get() = NativeBridge.sessionGetEndPoint(nativeHandle)

    override val name: String
        get() = NativeBridge.sessionGetName(nativeHandle)

    override val sessionId: String
        get() = NativeBridge.sessionGetId(nativeHandle)

    override val status: NvaSessionStatus
        get() = SessionStatus.fromValue(NativeBridge.sessionGetStatus(nativeHandle))

    override val uuid: String
        get() = NativeBridge.sessionGetUuid(nativeHandle)

    override val isClient: Boolean
        get() = NativeBridge.sessionIsClient(nativeHandle)

    /**
     * Replaces the current listener rather than adding one, so only the last listener set receives
     * callbacks.
     */
    override fun addListener(value: ClientSession.SessionListener) {
        listener = value
    }

    override fun onRelease(handle: Long) {
        NativeBridge.sessionRelease(handle)
    }

    override fun send(attributes: Map<String, String>, body: ByteArray) {
        // The message is created, filled and sent inside one posted task, so attributes and body
        // are read when the task runs, not at call time.
        handler.post {
            val messageHandle = NativeBridge.simpleReqMessageCreate()
            RequestHandle(messageHandle).apply {
                for ((key, value) in attributes) {
                    addAttribute(key, value)
                }
                setBody(body)
                // The qualifier selects the session's handle, because a bare nativeHandle inside
                // apply resolves to the message's handle through the apply receiver.
                NativeBridge.sessionSend(this@NvaSessionWrapper.nativeHandle, nativeHandle)
            }
        }
    }

    override fun reply(seq: Int, attributes: Map<String, String>, body: ByteArray) {
        handler.post {
            // seq ties this response to the request it answers.
            val messageHandle = NativeBridge.simpleRespMessageCreate(seq)
            ResponseHandle(messageHandle).apply {
                for ((key, value) in attributes) {
                    addAttribute(key, value)
                }
                setBody(body)
                NativeBridge.sessionReply(this@NvaSessionWrapper.nativeHandle, nativeHandle)
            }
        }
    }

    override fun close() {
        NativeBridge.sessionClose(nativeHandle)
    }

    fun updateStatus(status: NvaSessionStatus) {
        handler.post {
            listener.onStatusChanged2(status)
            // The listener sees CLOSED first and is then swapped for the no-op listener, so
            // callbacks posted later reach nobody.
            if (status == NvaSessionStatus.CLOSED) {
                listener = ClientSession.SessionListener.NoOpSessionListener
            }
        }
    }

    /**
     * Returns true at once, before the posted check runs. If the listener does not intercept,
     * reply sends an empty response with no attributes and a zero-length body for the request's
     * seq; reply posts a second task of its own.
     */
    fun handleRequest(reqMsg: RequestHandle): Boolean {
        handler.post {
            if (!listener.shouldIntercept(reqMsg)) {
                reply(reqMsg.seq, mapOf(), ByteArray(0))
            }
        }
        return true
    }

    fun notifyRequestFailed(reqMsg: RequestHandle, code: Int) {
        handler.post {
            listener.onRequestFailed(reqMsg, code)
        }
    }

    fun notifyRequestCanceled(reqMsg: RequestHandle, code: Int) {
        handler.post {
            listener.onRequestCanceled(reqMsg, code)
        }
    }

    fun handleResponse(reqMsg: RequestHandle, respMsg: ResponseHandle) {
        handler.post {
            listener.onResponse(reqMsg, respMsg)
        }
    }

    companion object
}
