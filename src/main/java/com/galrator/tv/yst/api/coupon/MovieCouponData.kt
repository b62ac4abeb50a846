/*
 * Paged coupon list response, in which code, message and ttl wrap a MovieCouponDataObject carrying
 * page info and the coupon list.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class MovieCouponData {

    @JSONField(name = "ttl")
    var ttl:Int? = null

    @JSONField(name = "code")
    var code:Int? = null

    @JSONField(name = "message")
    var message:String? = null

    @JSONField(name = "data")
    var data:MovieCouponDataObject? = null;
}
