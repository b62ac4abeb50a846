package com.galrator.tv.yst.ui.main.content.premium.view.ui

import com.galrator.tv.yst.api.main.MainRecommendV3

/**
 * Open for subclassing. raw may be null when no recommend data is attached.
 */
internal open class PremiumBannerItemModel(
    val raw: MainRecommendV3.Data? = null,
)
