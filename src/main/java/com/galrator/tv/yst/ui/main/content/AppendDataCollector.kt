/*
 * Forwards each AppendData emitted by a collected flow to the fragment's handleAppending, one call
 * per emission, in order.
 */
package com.galrator.tv.yst.ui.main.content

import com.galrator.tv.yst.ui.main.content.premium.domain.AppendData
import kotlinx.coroutines.flow.FlowCollector

class AppendDataCollector(private val fragment: PremiumRegionFragment) :
    FlowCollector<AppendData> {
    override suspend fun emit(value: AppendData) {
        fragment.handleAppending(value)
    }
}
