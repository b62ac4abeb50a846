/*
 * Binds a viewing-right response: the watch right and its expiry, a title, a background image URL,
 * the user's name and face, and one coupon. Fastjson fills the two nested classes from the
 * user_info and coupon_info objects.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class CouponViewingData {

    /**
     * This is a non-null Int that stays 0 when watch_right is absent.
     * MovieCouponAvaliableDataObject reads the same key as a String.
     */
    @JSONField(name = "watch_right")
    var watchRight: Int = 0;

    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "background_url")
    var backgroundUrl: String? = null

    @JSONField(name = "user_info")
    var userInfo: UserInfoData? = null

    @JSONField(name = "watch_expire")
    var watchExpire: String? = null

    @JSONField(name = "coupon_info")
    var couponInfo: CouponViewingContent? = null

    @Keep
    class CouponViewingContent{
        @JSONField(name = "coupon_type")
        var couponType:Int? = -1


        @JSONField(name = "name")
        var name:String? = null

        @JSONField(name = "coupon_token")
        var couponToken: String? = null

        @JSONField(name = "expire_desc")
        var expireDesc: String? = null

        @JSONField(name = "use_desc")
        var useDesc: String? = null

        @JSONField(name = "otype")
        var oType: String? = null

        @JSONField(name = "coupon_bg")
        var couponBg: String? = null

        @JSONField(name = "jump_link")
        var jumpLink:String? = null

    }



    @Keep
    class UserInfoData {

        /**
         * Bound from the JSON key name, not from the property name nickName.
         */
        @JSONField(name = "name")
        var nickName: String? = null

        @JSONField(name = "face")
        var face: String? = null
    }
}
