/*
 * Exposes a native device handle as a DeviceRef, reading every property through
 * DeviceRef.DefaultDeviceRefs and resolving local services through NativeBridge. The released flag
 * gates queryService, which returns null once onRemoved or setReleased(true) has run. onRemoved
 * sets the flag and clears the native service bindings while holding the object's lock.
 * queryService takes the same lock when it creates and binds a JVM wrapper, so binding and removal
 * cannot interleave. onRelease hands the handle to NativeBridge.deviceRefRelease.
 */
package app.core

import com.bilibili.lib.nirvana.api.UPnPLocalService
import com.bilibili.lib.nirvana.core.internal.bridge.AutoReleaseNativeObject
import com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge
import com.bilibili.lib.nirvana.core.internal.service.NativeServiceImpl
import com.bilibili.lib.nirvana.core.internal.service.UPnPJvmServiceInternal

class NativeDevice(
    private val bridge: DeviceBridge2,
    refHandle: Long,
) : AutoReleaseNativeObject(refHandle), DeviceRef {
    /**
     * False until onRemoved or setReleased(true) runs; isAvailable reports its negation.
     */
    private var released = false

    override fun isAvailable(): Boolean = !released

    fun setReleased(released: Boolean) {
        this.released = released
    }

    override fun onRemoved() {
        synchronized(this) {
            released = true
            NativeBridge.deviceRefClearServiceBindings(nativeHandle)
        }
    }

    override fun onRelease(handle: Long) {
        NativeBridge.deviceRefRelease(handle)
    }

    override val uuid: String get() = DeviceRef.DefaultDeviceRefs.getUuid(this)
    override val baseUrl: String get() = DeviceRef.DefaultDeviceRefs.getUrlBase(this)
    override val friendlyName: String get() = DeviceRef.DefaultDeviceRefs.getFriendlyName(this)
    override val modelName: String get() = DeviceRef.DefaultDeviceRefs.getModelName(this)
    override val brandName: String get() = DeviceRef.DefaultDeviceRefs.getBrandName(this)
    override val manufacturer: String get() = DeviceRef.DefaultDeviceRefs.getManufacturer(this)
    override val channelName: String get() = DeviceRef.DefaultDeviceRefs.getChannelName(this)
    override val ottVersion: Int get() = DeviceRef.DefaultDeviceRefs.getOttVersion(this)
    override val hostVersion: Int get() = DeviceRef.DefaultDeviceRefs.getHostVersion(this)
    override val ds: Long get() = DeviceRef.DefaultDeviceRefs.getDs(this)
    override val capabilityBitmap: Long get() = DeviceRef.DefaultDeviceRefs.getCapabilityBitmap(this)

    /**
     * The native lookup is keyed by the query's type, and a zero handle means the device has no
     * such service.
     */
    override fun <T : UPnPLocalService> queryService(query: UPnPLocalService.ServiceQuery<T>): T? {
        if (!isAvailable()) return null
        val svc = NativeBridge.deviceRefQueryService(nativeHandle, query.type)
        if (svc != 0L) {
            var orNull: UPnPJvmServiceInternal? = NativeBridge.serviceGetBindingJvmService(svc)
            // The JVM-side wrapper is created once per native service; re-checked under the lock.
            if (orNull == null) {
                synchronized(this) {
                    orNull = NativeBridge.serviceGetBindingJvmService(svc)
                    if (orNull == null) {
                        orNull = UPnPLocalServiceImpl(bridge, NativeServiceImpl(this, svc))
                        // A wrapper created after onRemoved has cleared the bindings is still
                        // returned to this caller, but it is not bound to the native service.
                        if (isAvailable()) {
                            NativeBridge.serviceBindJvmService(svc, orNull)
                        }
                    }
                }
            }
            // orNull is non-null here, because it was either found in the binding or created just
            // above.
            return query.asLocalInterface(orNull!!)
        }
        return null
    }
}
