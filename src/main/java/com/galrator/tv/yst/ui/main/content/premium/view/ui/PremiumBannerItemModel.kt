/*
 * Open base model holding an optional raw recommendation entry for one premium banner.
 */
package com.galrator.tv.yst.ui.main.content.premium.view.ui

import com.galrator.tv.yst.api.main.MainRecommendV3

open class PremiumBannerItemModel(
    open val raw: MainRecommendV3.Data? = null,
)
