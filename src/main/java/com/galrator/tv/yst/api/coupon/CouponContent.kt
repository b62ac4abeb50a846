/*
 * Holds one coupon entry for fastjson binding. Each JSONField maps a snake_case key onto a
 * nullable property, and @Keep stops code shrinking from renaming the members that binding looks
 * up.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class CouponContent {
    @JSONField(name = "coupon_name")
    var couponName: String? = null

    @JSONField(name = "coupon_amount")
    var couponAmount: Int? = 0

    @JSONField(name = "coupon_token")
    var couponToken: String? = null

    @JSONField(name = "use_description")
    var useDescription: String? = null

    @JSONField(name = "use_limit_list")
    var useList: List<String>? = ArrayList()

    /**
     * State has no JSONField, so it binds under its own property name. It stays -1 when the key is
     * absent.
     */
    var state: Int? = -1

    @JSONField(name = "expire_at")
    var expireAt: String? = null

    @JSONField(name = "expire_time")
    var expireTime: Long? = null

    @JSONField(name = "jump_link")
    var jumpLink:String? = null;

    @JSONField(name = "full_amount_text")
    var fullAmountText:String? = null;
}
