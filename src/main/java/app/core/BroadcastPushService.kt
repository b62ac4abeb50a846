package app.core

/**
 * The cast service's subscription to the broadcast push channel (cast commands pushed from the
 * phone): made while the projection screen service runs.
 */
interface BroadcastPushService {
    fun register()

    fun unregister()
}
