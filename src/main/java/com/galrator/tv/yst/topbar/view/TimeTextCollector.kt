/*
 * Writes each emitted time string into the time view; null empties it, and a missing binding drops
 * the update.
 */
package com.galrator.tv.yst.topbar.view

import kotlinx.coroutines.flow.FlowCollector

internal class TimeTextCollector(
    private val fragment: TopBubbleFragment,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        fragment.getTimeBrandBindingLegacy()?.tvTime?.text = value
    }
}
