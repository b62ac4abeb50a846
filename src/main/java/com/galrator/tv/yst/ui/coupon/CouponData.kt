/*
 * Holds the coupon response that fastjson binds from JSON: usable, used and expired groups, each
 * wrapping a "coupon_list" array of coupon entries. @JSONField maps the snake_case keys to these
 * properties. @Keep keeps the classes from being stripped or renamed during shrinking, so the
 * reflection-based binding still finds them.
 */
package com.galrator.tv.yst.ui.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class CouponData {
    var usable:CouponListData ?= null
    var used:CouponListData ?= null
    var expired:CouponListData ?= null
    var usableList:List<CouponContent>?  = null

    @Keep
    class CouponListData{
        @JSONField(name = "coupon_list")
        var couponList: ArrayList<CouponContent>?=null
    }

    @Keep
    class CouponContent{
        /**
         * This stays -1 and couponAmount stays 0 when the JSON omits the key.
         */
        var state: Int?= -1
        @JSONField(name = "coupon_amount")
        var couponAmount: Int? = 0
        @JSONField(name = "coupon_token")
        var couponToken: String? = null
        @JSONField(name = "coupon_name")
        var couponName: String? = null
        @JSONField(name = "use_description")
        var useDescription:String? = null
        @JSONField(name = "use_limit_list")
        var useList: List<String>? = ArrayList()
        @JSONField(name = "full_amount_text")
        var fullAmountText:String ?= null
        @JSONField(name = "expire_at")
        var expireAt:String ?= null
    }
}
