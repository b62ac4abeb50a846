/*
 * Splits coupons into expired, used and usable lists, each a CouponListData whose coupon_list
 * holds CouponContent items.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class CouponData {
    @JSONField(name = "expired")
    var expired: CouponListData? = null

    @JSONField(name = "used")
    var used: CouponListData? = null

    @JSONField(name = "usable")
    var usable: CouponListData? = null
}
