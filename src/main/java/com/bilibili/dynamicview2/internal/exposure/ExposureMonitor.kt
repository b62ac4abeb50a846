/*
 * Records each layout change in a state flow, and a coroutine launched on the Main dispatcher at
 * construction runs that flow through the transformer and calls onExposure for every value it
 * emits.
 */
package com.bilibili.dynamicview2.internal.exposure

import app.core.LayoutChangeListener
import app.core.ViewBounds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

open class ExposureMonitor(
    private val transformer: (Flow<ViewBounds?>) -> Flow<Unit>,
    private val onExposure: () -> Unit
) : LayoutChangeListener {
    /**
     * Starts as null, and equal consecutive bounds are not emitted again.
     */
    private val layoutFlow = MutableStateFlow<ViewBounds?>(null)


    init {
        CoroutineScope(Dispatchers.Main).launch {
            transformer.invoke(layoutFlow)
                .collect {
                    onExposure.invoke()
                }
        }
    }

    override fun onLayoutChanged(viewBounds: ViewBounds?) {
        layoutFlow.value = viewBounds
    }
}
