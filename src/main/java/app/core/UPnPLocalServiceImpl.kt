/*
 * Exposes a native UPnP service as a local service. Action calls and subscriptions are forwarded
 * to the bridge, and incoming events are fanned out to registered state-variable listeners. The
 * bridge subscription follows the listener set: it opens when the first listener joins and closes
 * when the last one leaves.
 */
package app.core

import com.bilibili.lib.nirvana.api.RawActionListener
import com.bilibili.lib.nirvana.api.UPnPLocalService
import com.bilibili.lib.nirvana.core.internal.service.NativeServiceImpl

internal class UPnPLocalServiceImpl(
    private val bridge: DeviceBridge2,
    private val nativeService: NativeServiceImpl
) : UPnPServiceWrapper(),
    UpnpEventListener,
    UPnPLocalService {
    private val listeners = mutableSetOf<UPnPLocalService.StateVariableListener>()

    override fun getLocalService(): NativeServiceImpl {
        return nativeService
    }

    override fun dispose() {

    }

    override fun invokeAction(
        actionName: String,
        arguments: Map<String, String>,
        listener: RawActionListener
    ) {
        bridge.invokeAction(getLocalService(), actionName, arguments, listener)
    }

    override fun onEvent(variables: Map<String, String>) {
        // The set is copied under the lock so listeners run outside it and may subscribe or
        // unsubscribe during the callback.
        val listeners: Array<UPnPLocalService.StateVariableListener> = synchronized(listeners) {
            listeners.toTypedArray()
        }
        listeners.forEach {
            it.onChanged(variables)
        }
    }

    override fun subscribe(listener: UPnPLocalService.StateVariableListener) {
        val shouldSubscribe = synchronized(listeners) {
            // A duplicate add returns false, so re-adding an existing listener never subscribes
            // the bridge twice.
            listeners.add(listener) && listeners.size == 1
        }
        if (shouldSubscribe) {
            bridge.subscribe(getLocalService())
        }
    }

    override fun unsubscribe(listener: UPnPLocalService.StateVariableListener) {
        val shouldUnsubscribe = synchronized(listeners) {
            listeners.remove(listener) && listeners.isEmpty()
        }
        if (shouldUnsubscribe) {
            bridge.unsubscribe(getLocalService())
        }
    }
}
