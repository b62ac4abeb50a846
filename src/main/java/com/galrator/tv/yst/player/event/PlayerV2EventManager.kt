package com.galrator.tv.yst.player.event

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Process-wide bus of the player's string-keyed events ("BasePlayerEvent..."). A receiver gets
 * only the events it registered for, in the order receivers registered.
 */
object PlayerV2EventManager {
    private class Registration(val receiver: PlayerV2EventReceiver, val events: Set<String>)

    /** Copy-on-write, so a receiver may unregister itself while an event is dispatched. */
    private val registrations = CopyOnWriteArrayList<Registration>()

    /** Registering again replaces the receiver's earlier event set. */
    fun register(receiver: PlayerV2EventReceiver, vararg events: String) {
        unregister(receiver)
        registrations.add(Registration(receiver, events.toSet()))
    }

    fun unregister(receiver: PlayerV2EventReceiver) {
        registrations.removeAll { it.receiver === receiver }
    }

    fun dispatchEventV2(event: String, vararg args: Any) {
        for (registration in registrations) {
            if (event in registration.events) {
                registration.receiver.onEvent(event, *args)
            }
        }
    }
}
