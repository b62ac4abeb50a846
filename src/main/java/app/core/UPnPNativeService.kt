/*
 * Pairs a native handle with a UPnPService as a UPnPServiceHandle.
 */
package app.core

import com.bilibili.lib.nirvana.api.UPnPService
import com.bilibili.lib.nirvana.core.internal.bridge.NativeObject

class UPnPNativeService(
    handle: Long,
    private val service: UPnPService
) : NativeObject(handle), UPnPServiceHandle
