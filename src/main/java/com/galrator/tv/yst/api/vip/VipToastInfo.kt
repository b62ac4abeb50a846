/*
 * Carries a toast's title, subtitle, display duration, target page and benefit pack id, parsed by
 * fastjson. jump_page has no JSONField, so its property name serves as the key.
 */
package com.galrator.tv.yst.api.vip

import com.alibaba.fastjson.annotation.JSONField

data class VipToastInfo(
    @JSONField(name = "title")
    var title: String? = null,
    @JSONField(name = "subtitle")
    var subTitle: String? = null,
    @JSONField(name = "duration")
    var duration: Int? = null,
    var jump_page: String? = null,
    @field:JSONField(name = "benefit_pack_id")
    var benefitPackId: Long? = null
) {
    /**
     * Plain val rather than const, so Java callers reach these through companion getters.
     */
    companion object {
        val PageFullCashier = "full_cashier"
        val PageHalfCashier = "half_cashier"
        val PageHalfLogin = "half_login"
        val PageFeedHome = "feed_home"
        val PageHalfSku = "half_sku"
        val PageHalfRedeem = "half_redeem"
    }
}
