/*
 * One movie coupon in a paged list, with display text, a jump link, an icon status and text, a
 * type, an exchange name and a background.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class MovieCouponInfo {
    @JSONField(name = "name")
    var name:String? = null

    @JSONField(name = "coupon_token")
    var couponToken:String? = null

    @JSONField(name = "expire_desc")
    var expireDesc:String? = null

    @JSONField(name = "use_desc")
    var useDesc:String? = null;

    @JSONField(name = "jump_link")
    var jumpLink:String? = null;

    /**
     * The icon_status key binds to the shorter property name status.
     */
    @JSONField(name = "icon_status")
    var status:Int? = null;

    @JSONField(name = "icon_text")
    var iconText:String? = null;

    /**
     * Defaults to 0 when coupon_type is absent.
     */
    @JSONField(name = "coupon_type")
    var couponType:Int? = 0;


    /**
     * These properties keep their snake_case names, so Kotlin callers use exchange_name and
     * coupon_bg directly.
     */
    @JSONField(name = "exchange_name")
    var exchange_name:String? = null;

    @JSONField(name = "coupon_bg")
    var coupon_bg:String? = null;
}
