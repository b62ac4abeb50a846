/*
 * Wraps a plain Flow as a ChannelFlowOperator so that channel operators such as flowOn or buffer
 * can fuse onto it. create rebuilds the wrapper around the same upstream with the fused context,
 * capacity and overflow policy.
 */
package app.core

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class ChannelFlowWrapper<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.OPTIONAL_CHANNEL,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) :
    ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {

    /**
     * Collects the upstream directly, and the base class decides whether a channel and coroutine
     * sit in between.
     */
    override suspend fun flowCollect(collector: FlowCollector<T>) =
        flow.collect(collector)

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = ChannelFlowWrapper(this.flow, context, capacity, onBufferOverflow)

    /**
     * Returns the bare upstream, so callers stripping channel settings skip this wrapper entirely.
     */
    override fun dropChannelOperators(): Flow<T> = flow
}
