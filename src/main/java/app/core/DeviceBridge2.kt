package app.core

import com.bilibili.lib.nirvana.api.RawActionListener

/**
 * What a media controller does for the services of the devices it found (UPnPLocalServiceImpl,
 * NativeDevice): invoke an action on a service, and subscribe to or unsubscribe from its events.
 */
interface DeviceBridge2 {
    fun invokeAction(service: OwnedHandle, actionName: String, arguments: Map<String, String>, listener: RawActionListener)

    fun subscribe(service: OwnedHandle)

    fun unsubscribe(service: OwnedHandle)
}
