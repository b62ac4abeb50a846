/*
 * Schedules a focus update on every emitted flag, whether it is true or false.
 */
package com.galrator.tv.yst.topbar.view

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshFlagCollector(
    private val fragment: TopBubbleFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.scheduleFocusUpdate()
    }
}
