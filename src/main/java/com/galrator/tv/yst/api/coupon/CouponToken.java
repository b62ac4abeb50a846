/*
 * Pairs a coupon token string with a URL, both filled from JSON.
 */
package com.galrator.tv.yst.api.coupon;

import androidx.annotation.Keep;

@Keep
public class CouponToken {

    public String token;

    public String url;
}
