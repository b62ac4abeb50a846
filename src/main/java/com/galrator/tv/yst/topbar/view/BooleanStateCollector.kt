/*
 * Collects source-selection updates, refreshing the bubble state and then preloading views on
 * every emitted value.
 */
package com.galrator.tv.yst.topbar.view

import app.core.SourceSelection
import com.vallevan.lib.util.orFalse
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanStateCollector(
    private val fragment: TopBubbleFragment,
) : FlowCollector<SourceSelection?> {
    override suspend fun emit(value: SourceSelection?) {
        // A null selection or result is passed on as false.
        fragment.refreshBubbleStateLegacy(value?.isSelected().orFalse())
        fragment.preloadViews()
    }
}
