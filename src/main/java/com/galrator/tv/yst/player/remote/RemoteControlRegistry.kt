/*
 * Keeps weak references to remote control services, and the newest live one attached is current;
 * each attach or detach tells every observer the current service.
 */
package com.galrator.tv.yst.player.remote

import java.lang.ref.WeakReference

object RemoteControlRegistry {
    private val serviceRefs = mutableListOf<WeakReference<IRemoteControlService>>()
    private val listeners = mutableSetOf<(IRemoteControlService?) -> Unit>()

    @Synchronized
    fun attach(service: IRemoteControlService) {
        // Drops cleared references and any earlier entry for this service, so attaching it again
        // moves it to the end rather than duplicating it.
        serviceRefs.removeAll { it.get() == null || it.get() === service }
        serviceRefs.add(WeakReference(service))
        notifyListeners()
    }

    @Synchronized
    fun detach(service: IRemoteControlService) {
        serviceRefs.removeAll { it.get() == null || it.get() === service }
        notifyListeners()
    }

    @Synchronized
    fun current(): IRemoteControlService? {
        // Trims cleared references from the end so a collected service never hides an older live
        // one.
        while (serviceRefs.isNotEmpty() && serviceRefs.last().get() == null) {
            serviceRefs.removeAt(serviceRefs.lastIndex)
        }
        return serviceRefs.lastOrNull()?.get()
    }

    fun observeChanged(listener: (IRemoteControlService?) -> Unit) {
        synchronized(this) {
            listeners.add(listener)
        }
        listener(current())
    }

    fun removeObserver(listener: (IRemoteControlService?) -> Unit) {
        synchronized(this) {
            listeners.remove(listener)
        }
    }

    private fun notifyListeners() {
        val service = current()
        // Copies listeners under the lock and calls them outside it, so a listener can add or
        // remove observers during notification.
        val snapshot = synchronized(this) { listeners.toList() }
        snapshot.forEach { it(service) }
    }
}
