/*
 * Keeps a wrapper for each native session and routes native callbacks to it. Requests, responses,
 * send and serve failures, and status changes are each delivered to the wrapper whose pointer
 * matches. Wrappers are held weakly, so once nothing else references one, callbacks for its
 * pointer are silently dropped. initialize must run before any session is created, because each
 * wrapper takes the lateinit handler. Entries are removed when a session reports CLOSED.
 */
package app.core

import android.os.Handler
import com.bilibili.lib.nirvana.api.NvaSessionStatus
import com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge
import com.bilibili.lib.nirvana.core.internal.bridge.NativeObject
import com.bilibili.lib.nirvana.core.internal.link.NativeNvaSessionListener
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class NvaSessionRegistry : NativeObject(), NativeNvaSessionListener {
    /**
     * Keys are pointers from refAsPointer, the same values the native callbacks pass as
     * sessionPtr.
     */
    private val sessionsByRef = ConcurrentHashMap<Long, WeakReference<NvaSessionWrapper>>()
    private var sessionListener: SessionListener = SessionListener.DEFAULT
    private lateinit var handler: Handler

    /**
     * Synchronized so that concurrent callbacks for one pointer cannot create two wrappers; the
     * sticky replay locks the same monitor.
     */
    @Synchronized
    private fun getOrCreateSession(sessionRef: Long): ClientSession {
        val ptr = NativeBridge.refAsPointer(sessionRef)
        // an already wrapped session only needs the extra native reference released
        return sessionsByRef[ptr]?.get()?.also {
            NativeBridge.sessionRelease(sessionRef)
        } ?: NvaSessionWrapper(handler, sessionRef).also {
            // Stored weakly, so this map alone never keeps a wrapper alive.
            sessionsByRef[ptr] = WeakReference(it)
        }
    }

    fun initialize(handle: Long, handler: Handler) {
        setHandle(handle)
        this.handler = handler
    }

    fun setSessionListener(sticky: Boolean, listener: SessionListener) {
        // A non-sticky listener hears only about sessions created after this call.
        this.sessionListener = listener
        // Sticky mode replays every wrapper still alive, under the lock so none is added
        // mid-replay.
        if (sticky) {
            synchronized(this) {
                sessionsByRef.values.forEach { wrapper ->
                    wrapper.get()?.also { listener.onSessionCreated(it) }
                }
            }
        }
    }

    fun newClientSession(
        linkAddress: String,
        sessionName: String,
        sessionId: String,
        uuid: String
    ): ClientSession {
        // Throws IllegalStateException for any '/' in the name.
        check(sessionName.indexOf('/') < 0) {
            "Don't allow / in session name, but is '$sessionName'."
        }
        return getOrCreateSession(
            NativeBridge.sessionManagerNewClientSession(
                nativeHandle, linkAddress, sessionName, sessionId, uuid
            )
        )
    }

    override fun onNewSession(sessionRef: Long) {
        val wrapper = getOrCreateSession(sessionRef)
        sessionListener.onSessionCreated(wrapper)
    }

    override fun onRecvReqMessage(sessionPtr: Long, req: Long): Boolean {
        val reqHandle = RequestHandle(req)
        // Returns false when no live wrapper exists for the pointer.
        return sessionsByRef[sessionPtr]?.get()?.handleRequest(reqHandle) == true
    }

    override fun onRecvRespMessage(
        sessionPtr: Long,
        req: Long,
        resp: Long
    ) {
        val reqHandle = RequestHandle(req)
        val respHandle = ResponseHandle(resp)
        sessionsByRef[sessionPtr]?.get()?.handleResponse(reqHandle, respHandle)
    }

    override fun onSendReqFailed(sessionPtr: Long, req: Long, code: Int) {
        val reqHandle = RequestHandle(req)
        sessionsByRef[sessionPtr]?.get()?.notifyRequestCanceled(reqHandle, code)
    }

    override fun onServeReqFailed(sessionPtr: Long, req: Long, code: Int) {
        val reqHandle = RequestHandle(req)
        sessionsByRef[sessionPtr]?.get()?.notifyRequestFailed(reqHandle, code)
    }

    override fun onStatusChanged(sessionPtr: Long, status: NvaSessionStatus) {
        sessionsByRef[sessionPtr]?.get()?.updateStatus(status)
        if (status == NvaSessionStatus.CLOSED) {
            // Removed after the update, so the wrapper still receives the CLOSED status first.
            sessionsByRef.remove(sessionPtr)
        }
    }

    /**
     * Not cached: each read or write goes to the native session manager.
     */
    var uUID: String
        get() = NativeBridge.sessionManagerGetUUID(nativeHandle)
        set(uuid) = NativeBridge.sessionManagerSetUUID(nativeHandle, uuid)
}
