/*
 * Wraps the coupon_list array and backs each status field of CouponData; the list is null when the
 * key is absent.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class CouponListData {
    @JSONField(name = "coupon_list")
    var couponList: List<CouponContent>? = null
}
