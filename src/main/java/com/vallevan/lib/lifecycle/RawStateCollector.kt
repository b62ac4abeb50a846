/*
 * A FlowCollector that passes every state it receives straight to renderState, in the collecting
 * coroutine.
 */
package com.vallevan.lib.lifecycle

import kotlinx.coroutines.flow.FlowCollector

/**
 * 将收到的每个状态交给 renderState 的 collector
 */
internal class RawStateCollector<T : BaseMviState>(
    private val renderState: (T) -> Unit
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        renderState(value)
    }
}
