/*
 * Wraps a native service handle, forwarding id, name, type and state-variable operations to
 * NativeBridge. The owner device is kept exactly as passed in. Each mutating call turns the native
 * status code into a Boolean, where 0 means success.
 */
package com.bilibili.lib.nirvana.core.internal.service

import app.core.DeviceBase
import app.core.NativeStateVariable
import app.core.ServiceHandle
import app.core.StateVariable
import com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge
import com.bilibili.lib.nirvana.core.internal.bridge.NativeObject
import java.util.concurrent.TimeUnit

class NvaService(
    override val owner: DeviceBase,
    handle: Long
) : NativeObject(handle), ServiceHandle {

    override val version by lazy {
        // Computed once, on first access, from the native type string. For example,
        // "urn:x:service:Foo:2" gives 2. A type with no colon falls back to "0", which gives 0. A
        // non-numeric tail also gives 0.
        getType().substringAfterLast(':', "0").toIntOrNull() ?: 0
    }

    override fun findStateVariable(name: String): StateVariable? {
        val handle = NativeBridge.serviceFindStateVariable(nativeHandle, name)
        // A native handle of 0 means no such variable, so null is returned.
        return if (handle != 0L) NativeStateVariable(handle, this) else null
    }

    override fun getId(): String = NativeBridge.serviceGetId(nativeHandle)

    override fun getName(): String = NativeBridge.serviceGetName(nativeHandle)

    override fun getType(): String = NativeBridge.serviceGetType(nativeHandle)

    override fun disableIndirectEventing(name: String): Boolean {
        return NativeBridge.serviceDisableIndirectEventing(nativeHandle, name) == 0
    }

    override fun setStateVariable(name: String, value: String): Boolean {
        return NativeBridge.serviceSetStateVariable(nativeHandle, name, value) == 0
    }

    override fun setStateVariableExtraAttribute(name: String, key: String, value: String): Boolean {
        return NativeBridge.serviceSetStateVariableExtraAttribute(nativeHandle, name, key, value) == 0
    }

    override fun setStateVariableRate(name: String, time: Long, unit: TimeUnit): Boolean {
        return NativeBridge.serviceSetStateVariableRate(
            nativeHandle,
            name,
            unit.toNanos(time)
        ) == 0
    }
}
