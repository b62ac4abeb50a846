/*
 * A FlowCollector used by render after distinctUntilChanged; it hands each state it receives to
 * renderState unchanged.
 */
package com.vallevan.lib.lifecycle

import kotlinx.coroutines.flow.FlowCollector

/**
 * 将收到的每个状态交给 renderState 的 collector
 */
internal class RenderStateCollector<T : BaseMviState>(
    private val renderState: (T) -> Unit
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        renderState(value)
    }

}
