/*
 * Wraps a native renderer instance. Construction creates the native object through NativeBridge
 * and stores its handle, and each setter, start/stop call and service registration forwards to the
 * bridge with that handle. Session listener events are delegated to the session manager, which
 * gets its own native handle and a Handler only when attachHandler is called. start acquires a
 * multicast lock before starting the native renderer, and stop releases it after stopping, so the
 * two calls are meant to be paired.
 */
package com.bilibili.lib.nirvana.core.internal.renderer

import android.content.Context
import android.os.Handler
import app.core.DeviceBase
import app.core.DeviceRef2
import app.core.MediaRenderer
import app.core.MulticastLockFactory
import app.core.NativeSessionManager
import app.core.Service
import app.core.ServiceCallback
import app.core.SessionListener
import com.bilibili.lib.nirvana.api.UPnPRemoteService
import com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge
import com.bilibili.lib.nirvana.core.internal.bridge.NativeObject
import com.bilibili.lib.nirvana.core.internal.link.NativeNvaSessionListener
import com.bilibili.lib.nirvana.core.internal.service.NvaService

/**
 * 渲染器，封装原生渲染实例。
 */
class NvaRenderer(
    context: Context,
    private val mSessionManager: NativeSessionManager = NativeSessionManager(),
    private val mEnableHeartBeat: Boolean
) : NativeObject(), DeviceRef2, MediaRenderer, DeviceBase, NativeNvaSessionListener by mSessionManager {
    /**
     * The lock is created lazily on the first start or stop, so the context is only used at that
     * point.
     */
    private val mLock by lazy { MulticastLockFactory.create(context, "nirvana.renderer") }
    override var started = false
        private set
    /**
     * 创建原生渲染实例。
     */
    init {
        // Passes this renderer itself into native code along with the heartbeat flag; the returned
        // value becomes the handle for later bridge calls.
        handle = NativeBridge.rendererCreate( this,mEnableHeartBeat)
    }

    override fun addSessionListener(sticky: Boolean, listener: SessionListener) {
        mSessionManager.setSessionListener(sticky, listener)
    }

    override fun attachHandler(handler: Handler) {
        // The session manager handle is read from the native renderer, so this needs the renderer
        // handle created in init.
        val sessionManagerHandle = NativeBridge.rendererGetSessionManagerHandle(handle)
        this.mSessionManager.attachHandle(sessionManagerHandle, handler)
    }

    override fun destroy() {
        // The value returned by recycle() is what gets released natively.
        NativeBridge.rendererRelease(recycle())
    }

    override fun start() {
        // The lock is acquired before the native start and released after the native stop, so it
        // is held for the whole time the renderer runs.
        mLock.acquire()
        NativeBridge.rendererStart(nativeHandle)
        started = true
    }

    override fun stop() {
        NativeBridge.rendererStop(nativeHandle)
        mLock.release()
        started = false
    }

    override fun onRemoved() {
    }

    override fun setBrandName(value: String) {
        NativeBridge.rendererSetBrandName(nativeHandle, value)
    }

    override fun setCapabilityBitmap(value: Long) {
        NativeBridge.rendererSetCapabilityBitmap(nativeHandle, value)
    }

    override fun setChannelName(value: String) {
        NativeBridge.rendererSetChannelName(nativeHandle, value)
    }

    override fun setFriendlyName(value: String) {
        NativeBridge.rendererSetFriendlyName(nativeHandle, value)
    }

    override fun setHostVersion(value: Int) {
        // Versions go to native code as decimal strings; for example, 3 is sent as "3".
        NativeBridge.rendererSetHostVersion(nativeHandle, value.toString())
    }

    override fun setModelName(value: String) {
        NativeBridge.rendererSetModelName(nativeHandle, value)
    }

    override fun setOttVersion(value: Int) {
        NativeBridge.rendererSetOttVersion(nativeHandle, value.toString())
    }

    override fun setUuid(value: String) {
        NativeBridge.rendererSetUUID(nativeHandle, value)
    }

    override fun getNvaLinkAddress(peerHost: String): String {
        return NativeBridge.rendererGetNvaLinkAddress(nativeHandle, peerHost)
    }

    override fun registerService(service: UPnPRemoteService): Boolean {
        var newHandle: Long
        // The native call receives this callback while it has no service set yet; the service is
        // attached only after registration returns.
        val callback = ServiceCallback(service).apply {
            newHandle = NativeBridge.rendererRegisterService(
                nativeHandle,
                service.getType(),
                service.getId(),
                service.getName(),
                service.getLastChangeNamespace(),
                service.getScpd(),
                this
            )
        }
        // A handle of 0 means registration failed, so false is returned and the callback never
        // gets an NvaService.
        return (newHandle != 0L).also {
            if (it) callback.setService(NvaService(this, newHandle))
        }
    }

    /**
     * Always returns null, whatever the query.
     */
    override fun <T : Service> queryService(query: Service.ServiceQuery<T>): T? = null
}
