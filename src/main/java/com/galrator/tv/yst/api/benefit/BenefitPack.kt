/*
 * Models a benefit pack as deserialized by fastjson, with its prizes and how many of them may be
 * selected. Redeem start and end times are kept as raw Longs, and nothing here checks their unit
 * or order.
 */
package com.galrator.tv.yst.api.benefit

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class BenefitPack(
    @JSONField(name = "benefit_pack_id")
    var benefitPackId: Long? = null,

    @JSONField(name = "benefit_pack_icon")
    var benefitPackIcon: String? = null,

    @JSONField(name = "benefit_pack_name")
    var benefitPackName: String? = null,

    @JSONField(name = "benefit_pack_description")
    var benefitPackDescription: String? = null,

    @JSONField(name = "select_prize_num")
    var selectPrizeNum: Int? = null,

    @JSONField(name = "redeem_start_time")
    var redeemStartTime: Long? = null,

    @JSONField(name = "redeem_end_time")
    var redeemEndTime: Long? = null,

    @JSONField(name = "prizes")
    var prizes: List<Prize>? = null,
) {
    /**
     * True only when prizes and selectPrizeNum are both non-null and the prize count equals
     * selectPrizeNum. For example, 3 prizes with selectPrizeNum 3 gives true, 3 with 2 gives
     * false, and an empty list with 0 gives true.
     */
    fun isOnetime(): Boolean {
        return prizes != null && selectPrizeNum != null && prizes?.size == selectPrizeNum
    }
}
