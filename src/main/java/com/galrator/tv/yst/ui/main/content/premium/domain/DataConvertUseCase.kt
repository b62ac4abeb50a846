/*
 * Builds CommonBannerItemData from recommend data, choosing the play button label through the
 * injected BasePremiumOrNotUseCase.
 */
package com.galrator.tv.yst.ui.main.content.premium.domain

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.premium.view.ui.CommonBannerItemData

/**
 * Data conversion use case
 *
 * @param mPremiumOrNotUseCase Premium or not use case
 */
class DataConvertUseCase(
  private val mPremiumOrNotUseCase: BasePremiumOrNotUseCase
) {
    fun convert(data: MainRecommendV3.Data?, v: MainRecommendV3?): CommonBannerItemData {
        // The boolean argument is always false; regionSceneModule comes from the parent response
        // and is null when v is null.
        return CommonBannerItemData(data, false, makePlayButtonText(data), v?.regionSceneModule)
    }
    fun makePlayButtonText(data: MainRecommendV3.Data?): String? {
        // When isSweepShown is true the button's afterText is used, otherwise its text; a null
        // data or button yields null.
        return if (mPremiumOrNotUseCase.isSweepShown()) {
            data?.button?.afterText
        } else {
            data?.button?.text
        }
    }
}
