/*
 * Wraps a native media renderer handle created at construction, passing this object to native
 * code. Property setters push device metadata into native code, while getters read it back through
 * the DeviceRef defaults. Registering a service binds the remote service to a native service
 * handle. Native session callbacks are forwarded unchanged to the session registry, which
 * bindHandler initializes with the native session manager handle and a Handler. start acquires a
 * permit before the native start and stop releases it after the native stop, so the two calls are
 * meant to be paired.
 */
package com.bilibili.lib.nirvana.core.internal.renderer

import android.content.Context
import android.os.Handler

import app.core.DeviceRef
import app.core.NirvanaDevice
import app.core.PermitLimiter
import app.core.PermitLimiterFactory
import app.core.NvaSessionRegistry
import app.core.RemoteServiceBinding
import app.core.SessionListener

import com.bilibili.lib.nirvana.api.NvaMediaRenderer
import com.bilibili.lib.nirvana.api.NvaSessionStatus
import com.bilibili.lib.nirvana.api.UPnPLocalService
import com.bilibili.lib.nirvana.api.UPnPRemoteService
import com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge
import com.bilibili.lib.nirvana.core.internal.bridge.NativeObject
import com.bilibili.lib.nirvana.core.internal.link.NativeNvaSessionListener
import com.bilibili.lib.nirvana.core.internal.service.NativeServiceImpl

internal class NativeMediaRenderer(
    context: Context,
    private val mSessionManager: NvaSessionRegistry = NvaSessionRegistry(),
    private val mEnableHeartBeat: Boolean
) : NativeObject(), DeviceRef,
    NvaMediaRenderer,
    NirvanaDevice,
    NativeNvaSessionListener {

    /**
     * Built lazily on first use in start or stop, from the context captured by the constructor.
     */
    private val mLock: PermitLimiter by lazy {
        PermitLimiterFactory.create(context, "nirvana.renderer")
    }

    /**
     * Runs after the constructor properties are assigned, so mEnableHeartBeat is set; the returned
     * handle backs every later NativeBridge call.
     */
    init {
        setHandle(NativeBridge.rendererCreate(
            this, mEnableHeartBeat
        ))
    }

    /**
     * Changed only by start and stop, and reported by isAvailable.
     */
    private var started: Boolean = false

    override fun registerService(service: UPnPRemoteService): Boolean {
        // The binding is handed to native code together with the service description, and gets a
        // NativeServiceImpl attached only if native registration succeeds.
        val binding = RemoteServiceBinding(service)
        val h = NativeBridge.rendererRegisterService(
            nativeHandle, service.getType(), service.getId(), service.getName(), service.getLastChangeNamespace(),
            service.getScpd(), binding
        )
        // A zero handle means native registration failed, so nothing is attached to the binding
        // and false is returned.
        return if (h != 0L) {
            binding.attach(NativeServiceImpl(this, h))
            true
        } else {
            false
        }
    }

    override fun <T : UPnPLocalService> queryService(query: UPnPLocalService.ServiceQuery<T>): T? {
        // Local service lookup is not supported here, so every query yields null.
        return null
    }

    override fun bindHandler(handler: Handler) {
        // Gives the registry the native session manager handle together with the Handler it should
        // use.
        mSessionManager.initialize(
            NativeBridge.rendererGetSessionManagerHandle(nativeHandle),
            handler
        )
    }

    override fun start() {
        // Acquired before the native start, so the permit is held for the whole time the renderer
        // runs.
        mLock.acquire()
        NativeBridge.rendererStart(nativeHandle)
        started = true
    }

    override fun stop() {
        NativeBridge.rendererStop(nativeHandle)
        started = false
        mLock.release()
    }

    /**
     * Each writable property writes through to native code on set, but reads back via
     * DeviceRef.DefaultDeviceRefs rather than from a local field.
     */
    override var uuid: String
        get() = DeviceRef.DefaultDeviceRefs.getUuid(this)
        set(value) =
        NativeBridge.rendererSetUUID(nativeHandle, value)

    override var brandName: String
        get() = DeviceRef.DefaultDeviceRefs.getBrandName(this)
        set(value) =
        NativeBridge.rendererSetBrandName(nativeHandle, value)

    override var friendlyName: String
        get() = DeviceRef.DefaultDeviceRefs.getFriendlyName(this)
        set(value) =
        NativeBridge.rendererSetFriendlyName(nativeHandle, value)

    override var modelName: String
        get() = DeviceRef.DefaultDeviceRefs.getModelName(this)
        set(value) =
        NativeBridge.rendererSetModelName(nativeHandle, value)

    override var capabilityBitmap: Long
        get() = DeviceRef.DefaultDeviceRefs.getCapabilityBitmap(this)
        set(value) =
        NativeBridge.rendererSetCapabilityBitmap(nativeHandle, value)

    /**
     * Version numbers are sent as decimal strings, e.g. 3 is sent as "3".
     */
    override var hostVersion: Int
        get() = DeviceRef.DefaultDeviceRefs.getHostVersion(this)
        set(value) =
        NativeBridge.rendererSetHostVersion(nativeHandle, value.toString())

    override var ottVersion: Int
        get() = DeviceRef.DefaultDeviceRefs.getOttVersion(this)
        set(value) =
        NativeBridge.rendererSetOttVersion(nativeHandle, value.toString())

    override var channelName: String
        get() = DeviceRef.DefaultDeviceRefs.getChannelName(this)
        set(value) =
        NativeBridge.rendererSetChannelName(nativeHandle, value)

    override val baseUrl: String
        get() = DeviceRef.DefaultDeviceRefs.getUrlBase(this)

    override val manufacturer: String
        get() = DeviceRef.DefaultDeviceRefs.getManufacturer(this)

    override val ds: Long
        get() = DeviceRef.DefaultDeviceRefs.getDs(this)

    override fun onRemoved() {
    }

    /**
     * True only between start and stop, and destroy does not reset it.
     */
    override fun isAvailable() = started

    override fun destroy() {
        // recycle() yields the handle that is then released in native code.
        NativeBridge.rendererRelease(recycle())
    }

    override fun getNvaLinkAddress(peerHost: String): String {
        return NativeBridge.rendererGetNvaLinkAddress(nativeHandle, peerHost)
    }

    /**
     * These session callbacks are forwarded unchanged to the registry; onRecvReqMessage passes the
     * registry's Boolean back to native code.
     */
    override fun onNewSession(sessionRef: Long) {
        mSessionManager.onNewSession(sessionRef)
    }

    override fun onStatusChanged(sessionPtr: Long, status: NvaSessionStatus) {
        mSessionManager.onStatusChanged(sessionPtr, status)
    }

    override fun onRecvReqMessage(sessionPtr: Long, req: Long): Boolean {
        return mSessionManager.onRecvReqMessage(sessionPtr, req)
    }

    override fun onRecvRespMessage(sessionPtr: Long, req: Long, resp: Long) {
        mSessionManager.onRecvRespMessage(sessionPtr, req, resp)
    }

    override fun onSendReqFailed(sessionPtr: Long, req: Long, code: Int) {
        mSessionManager.onSendReqFailed(sessionPtr, req, code)
    }

    override fun onServeReqFailed(sessionPtr: Long, req: Long, code: Int) {
        mSessionManager.onServeReqFailed(sessionPtr, req, code)
    }

    override fun setOnNewSessionListener(sticky: Boolean, listener: SessionListener) {
        mSessionManager.setSessionListener(sticky, listener)
    }

    override fun hide(hide: Boolean) {
        NativeBridge.hide(nativeHandle, hide)
    }
}
