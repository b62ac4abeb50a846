/*
 * Passes each BannerUiState emitted by a collected flow straight to the fragment's
 * handleUiStateChanged, one call per emission, in order.
 */
package com.galrator.tv.yst.ui.main.content

import com.galrator.tv.yst.ui.main.content.premium.view.BannerUiState
import kotlinx.coroutines.flow.FlowCollector

class BannerStateCollector(private val fragment: PremiumRegionFragment) :
    FlowCollector<BannerUiState> {
    override suspend fun emit(value: BannerUiState) {
        fragment.handleUiStateChanged(value)
    }
}
