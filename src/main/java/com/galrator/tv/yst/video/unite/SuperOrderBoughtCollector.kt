/*
 * Receives purchase events from a flow and handles each one on the IO dispatcher by running
 * SuperOrderBoughtCoroutine with the shared presenter.
 */
package com.galrator.tv.yst.video.unite

import com.galrator.tv.yst.util.SuperOrderBuyParam

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SuperOrderBoughtCollector(
    private val presenter: DynamicTopMenuPresenter
) : FlowCollector<SuperOrderBuyParam> {
    override suspend fun emit(value: SuperOrderBuyParam) {
        handleBought(value)
    }

    /**
     * Because withContext suspends until handling ends, emit finishes each event before the next
     * is collected.
     */
    suspend fun handleBought(it: SuperOrderBuyParam) = withContext(Dispatchers.IO) {
        SuperOrderBoughtCoroutine(it, presenter).invoke()
    }
}
