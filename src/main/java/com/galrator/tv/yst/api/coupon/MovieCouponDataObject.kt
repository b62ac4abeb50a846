/*
 * Pairs page counters with the coupon entries of one page.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class MovieCouponDataObject {

    @JSONField(name = "page")
    var page:MovieCouponPageInfo? = null;

    /**
     * The JSON key list binds to couponInfo. It starts empty rather than null.
     */
    @JSONField(name = "list")
    var couponInfo:MutableList<MovieCouponInfo>? = mutableListOf();
}
