/*
 * Payload of MovieCouponAvaliableData: a watch right, a user_info object, a title, a watch expiry
 * and one CouponInfo coupon.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class MovieCouponAvaliableDataObject {

    /**
     * Read as a String here, unlike the Int used in CouponViewingData.
     */
    @JSONField(name = "watch_right")
    var watchRight:String? = null

    @JSONField(name = "user_info")
    var userInfo:UserInfo? = null

    @JSONField(name = "title")
    var title:String? = null;

    @JSONField(name = "watch_expire")
    var watchExpire:String? = null;

    @JSONField(name = "coupon_info")
    var couponInfo:CouponInfo? = null;
}
