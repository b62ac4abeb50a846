/*
 * Response envelope with code, message and ttl around a MovieCouponAvaliableDataObject payload.
 * Every field is null when its key is absent.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class MovieCouponAvaliableData {

    @JSONField(name = "code")
    var code:Int? = null;

    @JSONField(name = "message")
    var message:String? = null

    @JSONField(name = "ttl")
    var ttl:Int? = null

    @JSONField(name = "data")
    var data:MovieCouponAvaliableDataObject? = null
}
