/*
 * Callback contract for native UPnP control-point events, reporting action responses, device add,
 * update, remove and event changes, and service variable notifications by native handles.
 */
package com.bilibili.lib.nirvana.core.internal.upnp

interface NativeCtrlPointListener {
    fun onActionResponse(res: Int, actionHandle: Long, requestHandle: Long, responseBody: String)
    fun onDeviceAdded(deviceRefHandle: Long)
    fun onDeviceEvent(deviceRefHandle: Long, event: Int)
    fun onDeviceRemoved(deviceRefHandle: Long)
    fun onDeviceUpdate(deviceRefHandle: Long)
    fun onEventNotify(serviceHandle: Long, variables: Array<String>)
}
