/*
 * Holds expired, used and usable movie-coupon responses, each a full MovieCouponData envelope.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class MovieCoupon {
    /**
     * Each of the three starts as an empty MovieCouponData, so an absent key leaves an object
     * rather than null.
     */
    @JSONField(name = "ExpiredMovieCouponResponse")
    var ExpiredMovieCouponResponse:MovieCouponData? = MovieCouponData()

    @JSONField(name = "UsedMovieCouponResponse")
    var UsedMovieCouponResponse:MovieCouponData? = MovieCouponData();

    @JSONField(name = "UsableMovieCouponResponse")
    var UsableMovieCouponResponse:MovieCouponData? = MovieCouponData();
}
