/*
 * Exposes a native UPnP service handle owned by a device. Id, name and type are read from native
 * code on every call. State-variable operations are forwarded, and each one reports success only
 * when native code returns 0. A lookup wraps a nonzero child handle in a UPnPNativeService. The
 * version is parsed once from the type string.
 */
package com.bilibili.lib.nirvana.core.internal.service

import app.core.NirvanaDevice
import app.core.OwnedHandle
import app.core.UPnPNativeService
import com.bilibili.lib.nirvana.api.Device
import app.core.StateVariable

import com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge
import com.bilibili.lib.nirvana.core.internal.bridge.NativeObject

import java.util.concurrent.TimeUnit

internal class NativeServiceImpl(
    override val owner: NirvanaDevice,
    handle: Long
) : NativeObject(handle), OwnedHandle {

    private val versionLazy by lazy {
        // Takes the text after the last colon, e.g. "urn:x:service:Foo:2" gives 2; a type with no
        // colon yields "0", and a non-numeric suffix falls back to 0.
        getType().substringAfterLast(':', "0").toIntOrNull() ?: 0
    }

    override fun getOwner(): Device = owner

    override fun getId(): String = NativeBridge.serviceGetId(nativeHandle)

    override fun getName(): String = NativeBridge.serviceGetName(nativeHandle)

    override fun getType(): String = NativeBridge.serviceGetType(nativeHandle)

    override fun getVersion(): Int = versionLazy

    override fun setStateVariable(name: String, value: String): Boolean {
        return NativeBridge.serviceSetStateVariable(nativeHandle, name, value) == 0
    }

    override fun setStateVariableExtraAttribute(
        name: String,
        key: String,
        value: String
    ): Boolean {
        return NativeBridge.serviceSetStateVariableExtraAttribute(nativeHandle, name, key, value) == 0
    }

    override fun findStateVariable(name: String): StateVariable? {
        val child = NativeBridge.serviceFindStateVariable(nativeHandle, name)
        // A zero child handle means no such variable, so null is returned.
        return if (child != 0L) UPnPNativeService(child, this) else null
    }

    override fun setStateVariableRate(name: String, time: Long, unit: TimeUnit): Boolean {
        // The rate is passed as nanoseconds, e.g. 2 seconds becomes 2000000000.
        return NativeBridge.serviceSetStateVariableRate(
            nativeHandle,
            name,
            unit.toNanos(time)
        ) == 0
    }

    override fun disableIndirectEventing(name: String): Boolean {
        return NativeBridge.serviceDisableIndirectEventing(nativeHandle, name) == 0
    }
}
