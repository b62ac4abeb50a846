/*
 * Response envelope whose data payload is a plain String instead of an object. Its code, message
 * and ttl match the other envelopes.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class MovieCouponUse {
    @JSONField(name = "code")
    var code:Int? = null;

    @JSONField(name = "message")
    var message:String? = null

    @JSONField(name = "ttl")
    var ttl:Int? = null

    @JSONField(name = "data")
    var data:String? = null

}
