package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

/**
 * One card of the membership marketing module. The purchase card leads the module; clicking it
 * starts a purchase instead of the card's plain event.
 */
class VipModuleCard(
    parent: MainRecommendV3?,
    data: MainRecommendV3.Data?,
    private val purchase: Boolean = false
) : RecommendHolder(parent, data) {
    fun isPurchase(): Boolean = purchase
}
