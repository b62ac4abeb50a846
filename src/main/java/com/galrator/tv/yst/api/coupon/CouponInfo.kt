/*
 * Coupon summary nested under coupon_info in MovieCouponAvaliableDataObject.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class CouponInfo {
    @JSONField(name = "name")
    var name: String? = null

    @JSONField(name = "coupon_token")
    var couponToken: String? = null

    /**
     * Here expire_desc and use_desc are read as Int, while MovieCouponInfo reads the same keys as
     * String.
     */
    @JSONField(name = "expire_desc")
    var expireDesc: Int? = null

    @JSONField(name = "use_desc")
    var useDesc: Int? = null

    @JSONField(name = "jump_link")
    var jumpLink:String? = null;
}
