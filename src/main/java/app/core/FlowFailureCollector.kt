/*
 * Flow collector that throws its stored cause as soon as any value is emitted.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class FlowFailureCollector(@JvmField val cause: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw cause
    }
}
