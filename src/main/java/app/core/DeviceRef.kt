/*
 * Reads device properties from native code. Each DefaultDeviceRefs helper passes the instance's
 * nativeHandle to the matching NativeBridge call and returns the result unchanged. The helpers are
 * static, so Java code and implementations of the interface can call them with the instance as the
 * argument. Only the two version getters transform the value: they parse the native string and map
 * anything that is not a plain integer to -1.
 */
package app.core

import com.bilibili.lib.nirvana.core.internal.bridge.HasHandle
import com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge

interface DeviceRef : HasHandle, NirvanaDevice {

    object DefaultDeviceRefs {
        @JvmStatic
        fun getBrandName(instance: DeviceRef): String {
            return NativeBridge.deviceRefGetBrandName(instance.nativeHandle)
        }

        @JvmStatic
        fun getCapabilityBitmap(instance: DeviceRef): Long {
            return NativeBridge.deviceRefGetCapabilityBitmap(instance.nativeHandle)
        }

        @JvmStatic
        fun getChannelName(instance: DeviceRef): String {
            return NativeBridge.deviceRefGetChannelName(instance.nativeHandle)
        }

        @JvmStatic
        fun getDs(instance: DeviceRef): Long {
            return NativeBridge.deviceRefGetDS(instance.nativeHandle)
        }

        @JvmStatic
        fun getFriendlyName(instance: DeviceRef): String {
            return NativeBridge.deviceRefGetFriendlyName(instance.nativeHandle)
        }

        @JvmStatic
        fun getHostVersion(instance: DeviceRef): Int {
            // A native value such as "12" becomes 12, while an empty or non-integer string such as
            // "1.2" becomes -1, so -1 marks a version that could not be parsed.
            return NativeBridge.deviceRefGetHostVersion(instance.nativeHandle).toIntOrNull()
                ?: -1
        }

        @JvmStatic
        fun getManufacturer(instance: DeviceRef): String {
            return NativeBridge.deviceRefGetManufacturer(instance.nativeHandle)
        }

        @JvmStatic
        fun getModelName(instance: DeviceRef): String {
            return NativeBridge.deviceRefGetModelName(instance.nativeHandle)
        }

        @JvmStatic
        fun getOttVersion(instance: DeviceRef): Int {
            // Parses the same way as getHostVersion, so a non-integer string gives -1.
            return NativeBridge.deviceRefGetOttVersion(instance.nativeHandle).toIntOrNull()
                ?: -1
        }

        @JvmStatic
        fun getUrlBase(instance: DeviceRef): String {
            return NativeBridge.deviceRefGetURLBase(instance.nativeHandle)
        }

        @JvmStatic
        fun getUuid(instance: DeviceRef): String {
            return NativeBridge.deviceRefGetUUID(instance.nativeHandle)
        }
    }
}
