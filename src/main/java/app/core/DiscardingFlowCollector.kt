package app.core

import kotlinx.coroutines.flow.FlowCollector

/** A no-op [FlowCollector] that discards all emitted values. */
internal object DiscardingFlowCollector : FlowCollector<Any?> {
    /**
     * Returns immediately without storing anything, so collecting with it just drains the flow.
     */
    override suspend fun emit(value: Any?) {}
}
