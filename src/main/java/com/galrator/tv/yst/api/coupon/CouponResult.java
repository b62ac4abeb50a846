/*
 * Result of a coupon request: a success flag plus title and content text.
 */
package com.galrator.tv.yst.api.coupon;

import androidx.annotation.Keep;

@Keep
public class CouponResult {
    public boolean success;
    public String title;
    public String content;
}
