/*
 * FlowCollector adapter whose emit passes each value to channel.o and returns that call's result.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class ChannelCollector<T>(private val channel: j25<T>): FlowCollector<T> {
    override suspend fun emit(value: T) = channel.o(value)
}
