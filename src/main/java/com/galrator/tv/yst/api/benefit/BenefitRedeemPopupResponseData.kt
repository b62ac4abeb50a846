/*
 * Pairs a BenefitPack with a PopupConfig for a redeem popup response; either may be null.
 */
package com.galrator.tv.yst.api.benefit

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class BenefitRedeemPopupResponseData(
    @JSONField(name = "benefit_pack")
    var benefitPack: BenefitPack? = null,

    @JSONField(name = "popup_config")
    var popupConfig: PopupConfig? = null
)
