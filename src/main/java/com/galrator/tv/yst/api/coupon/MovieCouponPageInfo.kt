/*
 * Holds the page object of a MovieCouponDataObject. All four counters are nullable Ints and stay
 * null when absent.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class MovieCouponPageInfo {

    @JSONField(name = "num")
    var num:Int? = null;

    @JSONField(name = "pages")
    var pages:Int? = null;

    @JSONField(name = "size")
    var size:Int? = null;

    @JSONField(name = "total")
    var total:Int? = null;


}
