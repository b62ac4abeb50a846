/*
 * Supplies an OkHttp listener factory that builds a fresh NetworkEventListener for each call,
 * sharing the three sinks.
 */
package app.core

import okhttp3.EventListener

/**
 * 创建EventListener.Factory
 */
fun createFactory(
    consumer: EventConsumer,
    flowControl: NetworkTrackListener,
    auroraRoute: NetworkTracker2,
): EventListener.Factory {
    // The call argument is ignored, so every listener gets the same consumer, flowControl and
    // auroraRoute.
    return EventListener.Factory { _ ->
        NetworkEventListener(consumer, flowControl, auroraRoute)
    }
}
